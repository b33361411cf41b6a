// Part of the stand-in for the tracker's internals: told to send a new app-level ad
// tracking limit (ListenerNotifier).
package tracker.controller;

public interface ConsentUpdateListener {
    void queueConsentUpdate(boolean enabled);
}
