// Part of the stand-in for the tracker's internals: a named logger of the tracker (its levels are
// android.util.Log's), writing to its LogManager.
package log;

import android.util.Log;

public final class Logger2 {
    private final LogManager manager;
    public final String tag;

    public Logger2(LogManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    public void trace(Object message) {
        manager.record(Log.VERBOSE, tag, message);
    }

    public void debug(Object message) {
        manager.record(Log.DEBUG, tag, message);
    }

    public void info(Object message) {
        manager.record(Log.INFO, tag, message);
    }

    public void error(Object message) {
        manager.record(Log.ERROR, tag, message);
    }
}
