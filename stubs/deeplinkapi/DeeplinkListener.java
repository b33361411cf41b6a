// Part of the stand-in for the tracker's internals: told, on the main thread, that a deeplink was
// resolved.
package deeplinkapi;

public interface DeeplinkListener {
    void onComplete(DeeplinkResult deeplink);
}
