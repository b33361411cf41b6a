/*
 * Rebuilds objects saved in a Bundle and reads one record from JSON. g picks its branch from the
 * type given at construction: type 0 builds a c_2 from two bundle lists and an index array, and
 * any other type builds a SubtitleCue key by key, putting a sentinel value in each absent field.
 * readFromJson reads one JSON object into a RequestStateRecord through its Builder. The shared
 * constants TYPE_ONE, TYPE_TWO and TYPE_THREE all take the cue branch of g.
 */
package app.wiring;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

import collect.ArrayImmutableList;
import collect.ImmutableSequence;
import crash.ReportJsonParser;
import encoders.DataEncoder;
import encoding.EncoderConfig;
import encoding.EncoderRegistry;
import report.Event;
import report.RequestStateRecord;
import text.SubtitleCue;
import util.ViewBindings;

/**
 * Restores objects from a {@link Bundle} depending on {@link #type}, and reads report entries from JSON.
 */
public final class BundleCodec implements com.google.android.exoplayer2.f_2.a_2, EncoderConfig.Configurer, ReportJsonParser.ObjectParser {

    @Override
    public com.google.android.exoplayer2.f_2 g(final Bundle bundle) {
        // Type 0 takes the list branch; every other value, including the 1, 2 and 3 of the shared
        // constants, takes the cue branch.
        switch (this.type) {
            case 0: {
                // Both lists are read under the keys c0_2.s(0) and c0_2.s(1) and handed, each with
                // its own converter constant, to c0_2.a.
                final ImmutableSequence firstList = com.google.android.exoplayer2.c0_2.a(com.google.android.exoplayer2.c0_2.d_2.q0, ViewBindings.getBundleList(bundle, com.google.android.exoplayer2.c0_2.s(0)));
                final ImmutableSequence secondList = com.google.android.exoplayer2.c0_2.a(com.google.android.exoplayer2.c0_2.b_2.h, ViewBindings.getBundleList(bundle, com.google.android.exoplayer2.c0_2.s(1)));
                int[] intArray;
                // Without a stored int array the default is the identity order sized by the first
                // list: three entries give {0, 1, 2}. The cast needs firstList to be an
                // ArrayImmutableList, or ClassCastException is thrown.
                if ((intArray = bundle.getIntArray(com.google.android.exoplayer2.c0_2.s(2))) == null) {
                    intArray = new int[((ArrayImmutableList) firstList).size];
                    for (int i = 0; i < intArray.length; ++i) {
                        intArray[i] = i;
                    }
                }
                return new com.google.android.exoplayer2.c0_2.c_2(firstList, secondList, intArray);
            }
            default: {
                CharSequence text;
                if ((text = bundle.getCharSequence(SubtitleCue.keyForField(0))) == null) {
                    text = null;
                }
                Layout.Alignment alignment;
                // Serializable values are cast to Layout.Alignment, so any other type stored under
                // these keys throws ClassCastException.
                if ((alignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.keyForField(1))) == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2;
                if ((alignment2 = (Layout.Alignment) bundle.getSerializable(SubtitleCue.keyForField(2))) == null) {
                    alignment2 = null;
                }
                Bitmap bitmap;
                if ((bitmap = (Bitmap) bundle.getParcelable(SubtitleCue.keyForField(3))) == null) {
                    bitmap = null;
                }
                // -3.4028235E38f (-Float.MAX_VALUE) for floats and Integer.MIN_VALUE for ints are
                // the values every absent key gets in this branch, except key 16.
                float float0 = -3.4028235E38f;
                int int0;
                // Keys 4 and 5 are read as a pair: if either is missing both stay at their
                // sentinels, so a stored float without its int is dropped.
                if (bundle.containsKey(SubtitleCue.keyForField(4)) && bundle.containsKey(SubtitleCue.keyForField(5))) {
                    float0 = bundle.getFloat(SubtitleCue.keyForField(4));
                    int0 = bundle.getInt(SubtitleCue.keyForField(5));
                } else {
                    int0 = Integer.MIN_VALUE;
                }
                final int int1 = bundle.containsKey(SubtitleCue.keyForField(6)) ? bundle.getInt(SubtitleCue.keyForField(6)) : Integer.MIN_VALUE;
                float float1;
                if (bundle.containsKey(SubtitleCue.keyForField(7))) {
                    float1 = bundle.getFloat(SubtitleCue.keyForField(7));
                } else {
                    float1 = -3.4028235E38f;
                }
                final int int2 = bundle.containsKey(SubtitleCue.keyForField(8)) ? bundle.getInt(SubtitleCue.keyForField(8)) : Integer.MIN_VALUE;
                int int5 = Integer.MIN_VALUE;
                float float4 = -3.4028235E38f;
                // Keys 10 and 9 form a second all-or-nothing pair; the int from key 9 is passed to
                // the constructor before the float from key 10.
                if (bundle.containsKey(SubtitleCue.keyForField(10)) && bundle.containsKey(SubtitleCue.keyForField(9))) {
                    float4 = bundle.getFloat(SubtitleCue.keyForField(10));
                    int5 = bundle.getInt(SubtitleCue.keyForField(9));
                }
                float float2;
                if (bundle.containsKey(SubtitleCue.keyForField(11))) {
                    float2 = bundle.getFloat(SubtitleCue.keyForField(11));
                } else {
                    float2 = -3.4028235E38f;
                }
                float line;
                if (bundle.containsKey(SubtitleCue.keyForField(12))) {
                    line = bundle.getFloat(SubtitleCue.keyForField(12));
                } else {
                    line = -3.4028235E38f;
                }
                boolean hasColor = false;
                // Without key 13 the color stays -16777216 (0xFF000000) and hasColor stays false.
                int color = -16777216;
                if (bundle.containsKey(SubtitleCue.keyForField(13))) {
                    color = bundle.getInt(SubtitleCue.keyForField(13));
                    hasColor = true;
                }
                boolean colorEnabled;
                // Key 14 counts only when a color was also stored: true under key 14 with no key
                // 13 still gives false.
                if (bundle.getBoolean(SubtitleCue.keyForField(14), false) && hasColor) {
                    colorEnabled = true;
                } else {
                    colorEnabled = false;
                }
                final int int4 = bundle.containsKey(SubtitleCue.keyForField(15)) ? bundle.getInt(SubtitleCue.keyForField(15)) : Integer.MIN_VALUE;
                float float3;
                if (bundle.containsKey(SubtitleCue.keyForField(16))) {
                    float3 = bundle.getFloat(SubtitleCue.keyForField(16));
                } else {
                    // Unlike the other floats, key 16 defaults to 0.0f rather than the sentinel.
                    float3 = 0.0f;
                }
                return new SubtitleCue(text, alignment, alignment2, bitmap, float0, int0, int1, float1, int2, int5, float4, float2, line, colorEnabled, color, int4, float3);
            }
        }
    }

    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        DataEncoder codec = ReportJsonParser.DATA_ENCODER;
        RequestStateRecord.Builder builder = new RequestStateRecord.Builder();
        reader.beginObject();
        // Names may come in any order; a name seen twice keeps its last value, since each case
        // just overwrites the builder field.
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
                    // The uuid is Base64 text decoded with flag 2 (Base64.NO_WRAP) and turned into
                    // a String with Event.CHARSET; malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    byte[] decode = Base64.decode(reader.nextString(), 2);
                    builder.uuid = new String(decode, Event.CHARSET);
                    continue;
                default:
                    // Unknown names are skipped along with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipValue();
                    continue;
            }
        }
        // Fields that never appeared keep whatever the builder held when build runs.
        reader.endObject();

        return builder.build();
    }

    public BundleCodec(int type) {
        this.type = type;
    }

    /**
     * Chooses the branch in g and is fixed at construction.
     */
    public final int type;

    /**
     * Types 1, 2 and 3 all reach the default branch of g, so these constants behave alike there.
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
