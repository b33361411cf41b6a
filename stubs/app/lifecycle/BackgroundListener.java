// Part of the stand-in for the tracker's internals: told to treat the app as in the background
// (ForegroundTracker).
package app.lifecycle;

public interface BackgroundListener {
    void onBecomeBackground();
}
