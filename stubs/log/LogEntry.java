// Part of the stand-in for the tracker's internals: one line of the tracker's log, as a crash report
// (crash.CrashReportTask) sends the recent ones.
package log;

public final class LogEntry {
    public final long timeMillis;
    public final int priority;
    public final String tag;
    public final String message;

    public LogEntry(long timeMillis, int priority, String tag, String message) {
        this.timeMillis = timeMillis;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String toString() {
        return timeMillis + " " + priority + " " + tag + ": " + message;
    }
}
