// Stands for Crashlytics' origin event logger, which logs Crashlytics' own events through the
// Analytics connector, as the merged app.dispatch.ResultDispatcher builds it. Crashlytics isn't
// served (nor the Analytics connector); nothing of the app builds that handler.
package relay;

public final class EventBridge {
    public final connector.AnalyticsConnector connector;

    public EventBridge(connector.AnalyticsConnector connector) {
        this.connector = connector;
    }
}
