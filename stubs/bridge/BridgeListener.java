// Stands for Crashlytics' blocking event logger around the origin event logger (bridge), as the
// merged app.dispatch.ResultDispatcher builds it. Crashlytics isn't served (nor the Analytics
// connector); nothing of the app builds that handler.
package bridge;

public final class BridgeListener {
    public final relay.EventBridge bridge;

    public BridgeListener(relay.EventBridge bridge) {
        this.bridge = bridge;
    }
}
