// Stands for Crashlytics' report model as the merged app.wiring.BundleCodec reads its charset (the
// reports are UTF-8).
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Event {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Event() {
    }
}
