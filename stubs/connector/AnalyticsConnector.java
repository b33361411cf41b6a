// Stands for Firebase Analytics' AnalyticsConnector, as the Crashlytics analytics hook merged into
// app.dispatch.ResultDispatcher (its Deferred handler) registers its listener with it: register
// under an origin, a handle back, or null where the origin already has a listener. Crashlytics
// isn't served (nor the Analytics connector); nothing of the app builds that handler.
package connector;

public interface AnalyticsConnector {
    Registration registerListener(String origin, registration.ListenerSlot listener);

    interface Registration {
    }
}
