// Stands for Crashlytics' report JSON transform (Crashlytics isn't served; the app's Crashlytics
// stand-in keeps reports in memory and reads none back): the read of one value, which the
// transform's stand-in under its obfuscated name (vb.a_2) hands on to. Which report part the merged
// parser read can't be told from the merged code, so readValue reads the next JSON value
// generically (objects as maps, arrays as lists).
package reports;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportJsonReader {
    public static Object readValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), readValue(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readValue(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextString();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    private ReportJsonReader() {
    }
}
