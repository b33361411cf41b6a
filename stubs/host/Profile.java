// Part of the stand-in for the tracker's internals: the tracker controller as ProfileManager's load calls it
// back: once the profile is loaded, the host's settings are merged into it, the stored init
// response is applied and, unless a privacy profile puts the tracker to sleep, init and the queues
// start (the controller "stays idle until it is loaded").
package host;

public interface Profile {
    void loadInstallState();

    void applyInitResponse();

    void onPrivacyLoaded();

    default void onProfileLoaded(boolean wasReset) {
        loadInstallState();
        applyInitResponse();
        onPrivacyLoaded();
    }
}
