// Stands for Crashlytics' analytics deferred proxy as the merged app.dispatch.ResultDispatcher (its
// Deferred handler) wires it: the breadcrumb handlers registered so far (listeners), the breadcrumb
// receiver (entryHolder) and the event logger (listener) set once Analytics is there. Crashlytics
// isn't served (nor the Analytics connector); nothing of the app builds that handler.
package registration;

import java.util.ArrayList;
import java.util.List;

public final class ListenerHolder {
    public final List<Object> listeners = new ArrayList<>();
    public holders.EntryHolder entryHolder;
    public bridge.BridgeListener listener;
}
