// Part of the stand-in for the tracker's internals: what the host set up before the tracker
// started (tracker.controller.DebugLocationBinding).
package tracker.controller;

public interface ProfileInstall {
}
