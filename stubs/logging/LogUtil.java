// Part of the stand-in for the tracker's internals: the tracker's one log. Every logger writes
// here: to logcat and to a buffer of the last 100 entries, which crash reports carry.
package logging;

import android.util.Log;

import buffer.EntryBuffer;
import log.LogEntry;
import log.LogManager;
import log.Logger2;

public final class LogUtil implements LogManager {
    private static final LogUtil INSTANCE = new LogUtil();

    public final EntryBuffer<LogEntry> entries = new EntryBuffer<>(100);

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    /** What the tracker says to the host app, at info level. */
    public static void log(Logger2 logger, String message) {
        logger.info(message);
    }

    public static void debug(Logger2 logger, String message) {
        logger.debug(message);
    }

    @Override
    public void record(int priority, String tag, Object message) {
        String text = message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        entries.add(new LogEntry(System.currentTimeMillis(), priority, tag, text));
        Log.println(priority, "Tracker", tag + ": " + text);
    }
}
