// Stands for Firebase Performance's Timer as the merged app.tasks.ActionRunnable2 (kind 4) reads it:
// a wall-clock timestamp and a monotonic elapsed time, in microseconds. Performance isn't served.
package timing;

public final class TimePoint {
    public final long timestamp;
    public final long elapsed;

    public TimePoint(long timestamp, long elapsed) {
        this.timestamp = timestamp;
        this.elapsed = elapsed;
    }
}
