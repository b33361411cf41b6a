// Stands for firebase-messaging's MessagingClientEventExtension as the merged
// app.tasks.TypedProcessor serialises it (FCM's client event log extension): it holds the served
// extension, which writes itself.
package events;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class ClientEventExtension {
    public final MessagingClientEventExtension extension;

    public ClientEventExtension(MessagingClientEventExtension extension) {
        this.extension = extension;
    }
}
