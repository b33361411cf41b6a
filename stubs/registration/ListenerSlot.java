// Stands for Crashlytics' analytics listener as the merged app.dispatch.ResultDispatcher registers
// it with the Analytics connector: it hands breadcrumb events to entryHolder and Crashlytics' own
// events to listener. Crashlytics isn't served (nor the Analytics connector); nothing of the app
// builds that handler.
package registration;

public final class ListenerSlot {
    public holders.EntryHolder entryHolder;
    public bridge.BridgeListener listener;
}
