// Part of the stand-in for the tracker's internals: a component started once on the scheduler
// (ProfileManager).
package app.lifecycle;

public interface Lifecycle {
    void onStart();
}
