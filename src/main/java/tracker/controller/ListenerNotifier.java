/*
 * Runnable that passes one consent flag to a list of ConsentUpdateListeners. Its run method calls
 * queueConsentUpdate with the stored flag on each listener, in the list's iteration order, using
 * the list instance given to the constructor.
 */
package tracker.controller;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

public final class ListenerNotifier implements Runnable {
    public final boolean enabled;
    @NonNull
    public final List<ConsentUpdateListener> listeners;

    public ListenerNotifier(@NonNull List<ConsentUpdateListener> listeners, boolean enabled) {
        this.enabled = enabled;
        this.listeners = listeners;
    }

    @Override
    public final void run() {
        Iterator<ConsentUpdateListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            iterator.next().queueConsentUpdate(this.enabled);
        }

    }
}
