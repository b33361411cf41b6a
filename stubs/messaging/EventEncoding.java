// Stands for firebase-messaging's protobuf encoder of its client event extension as the merged
// app.tasks.TypedProcessor reads it (ENCODER); the served extension writes itself.
package messaging;

import events.ClientEventExtension;

public final class EventEncoding {
    public static final encoders.DataEncoder ENCODER =
            (value, output) -> ((ClientEventExtension) value).extension.writeTo(output);

    private EventEncoding() {
    }
}
