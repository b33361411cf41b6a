// Part of the stand-in for the tracker's internals: the handler a task action (ActionDispatcher)
// runs: ForegroundTracker's delayed background check and the deeplink job's timeout.
package action;

public interface Lifecycle {
    void onBecomeBackground();
}
