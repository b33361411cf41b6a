// Part of the stand-in for the tracker's internals: the outcome of resolving a deeplink
// (com.kochava.tracker.deeplinks.Deeplink).
package deeplinkapi;

public interface DeeplinkResult {
}
