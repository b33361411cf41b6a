// Part of the stand-in for the tracker's internals: the tracker's times in seconds, as it logs them.
package time;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Seconds since the given time, to the millisecond (1.5 for 1500 ms). */
    public static double elapsedSeconds(long sinceMillis) {
        return (System.currentTimeMillis() - sinceMillis) / 1000.0;
    }

    public static double millisToSeconds(long millis) {
        return millis / 1000.0;
    }
}
