// Part of the stand-in for the tracker's internals: told of anything a scheduled task throws.
package task;

public interface UncaughtExceptionListener {
    void onUncaughtException(Thread thread, Throwable throwable);
}
