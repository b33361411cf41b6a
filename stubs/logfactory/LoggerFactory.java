// Part of the stand-in for the tracker's internals: makes a tracker logger named after its module
// and component ("Tracker", "Controller" logs as Tracker/Controller).
package logfactory;

import log.LogManager;
import log.Logger2;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    /** The second manager would filter by level; the tracker passes the same one twice. */
    public static Logger2 create(LogManager sink, LogManager levels, String module, String component) {
        return new Logger2(sink, module + "/" + component);
    }
}
