// Part of the stand-in for the tracker's internals: where the tracker's loggers write (logging.LogUtil).
package log;

public interface LogManager {
    void record(int priority, String tag, Object message);
}
