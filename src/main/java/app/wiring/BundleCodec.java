package app.wiring;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.text.Cue;

import crash.ReportJsonParser;
import encoders.DataEncoder;
import encoding.EncoderConfig;
import encoding.EncoderRegistry;
import report.Event;
import report.RequestStateRecord;

/**
 * Restores objects from a {@link Bundle} depending on {@link #type}, and reads report entries from JSON.
 */
public final class BundleCodec implements Bundleable.Creator, EncoderConfig.Configurer, ReportJsonParser.ObjectParser {

    @Override
    public Bundleable fromBundle(final Bundle bundle) {
        // Only type 0 rebuilds the list-based object (a timeline). Types 1, 2 and 3, and any other
        // value, rebuild a cue. Each layout is read by the served library's own creator, which
        // these bodies were copied from.
        switch (this.type) {
            case 0:
                return Timeline.CREATOR.fromBundle(bundle);
            default:
                return Cue.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        DataEncoder codec = ReportJsonParser.DATA_ENCODER;
        RequestStateRecord.Builder builder = new RequestStateRecord.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    continue;
                case "size":
                    builder.size = reader.nextLong();
                    continue;
                case "name":
                    String result = reader.nextString();
                    Objects.requireNonNull(result, "Null name");
                    builder.name = result;
                    continue;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become the uuid text in
                    // Event.CHARSET, and invalid Base64 throws IllegalArgumentException.
                    byte[] decode = Base64.decode(reader.nextString(), 2);
                    builder.uuid = new String(decode, Event.CHARSET);
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();

        return builder.build();
    }

    public BundleCodec(int type) {
        this.type = type;
    }

    public final int type;

    /**
     * All three type constants select the cue branch of fromBundle.
     */
    public static final BundleCodec TYPE_ONE =
            new BundleCodec(1);

    public static final BundleCodec TYPE_TWO =
            new BundleCodec(2);

    public static final BundleCodec TYPE_THREE =
            new BundleCodec(3);

    @Override
    public final void configure(EncoderRegistry builder) {

    }
}
