// Stands for Crashlytics' report JSON transform (Crashlytics isn't served; the app's Crashlytics
// stand-in keeps reports in memory) as the merged app.wiring.BundleCodec names it: the object
// parser it implements and the report encoder whose static the merged code reads.
package crash;

import android.util.JsonReader;

import java.io.IOException;

public final class ReportJsonParser {
    public static final encoders.DataEncoder DATA_ENCODER = (value, output) -> {
        throw new IOException("Crashlytics' report encoder isn't served");
    };

    public interface ObjectParser {
        Object readFromJson(JsonReader reader) throws IOException;
    }

    private ReportJsonParser() {
    }
}
