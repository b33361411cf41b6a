// Part of the stand-in for the tracker's internals: the tracker controller as its modules see it:
// told when the host stops the tracker.
package tracker.controller;

public interface RewardsResult {
    void onStopped();
}
