/*
 * Maps runtime values and declared types to the integer type ids that JsonMapper's switches branch
 * on, and maps ids back to names. It also holds small string-building helpers and two lookups from
 * state numbers to names. It implements ExoPlayer's MediaCodecSelector by forwarding decoder
 * queries to MediaCodecUtil.
 */
package app.json;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("unused")
public final class JsonTypes implements MediaCodecSelector {

    /**
     * Holds no state, so this one shared instance can serve wherever a MediaCodecSelector is
     * needed.
     */
    @SuppressWarnings("WeakerAccess")
    public static final JsonTypes INSTANCE = new JsonTypes();

    // type ids: 1 Invalid, 2 Null, 3 String, 4 Boolean, 5 Int, 6 Long, 7 Float, 8 Double, 9 JsonObject, 10 JsonArray
    public static int valueTypeId(final Object value)
    {
        // Null and JsonValue.NULL_VALUE give 2, while INVALID_MARKER and any unlisted class give
        // 1. Matching uses exact class equality, so a subclass of a JSON wrapper type also gives
        // 1.
        if (value == null || value == JsonValue.NULL_VALUE) {
            return 2;
        }
        if (value == JsonValue.INVALID_MARKER)
        {
            return 1;
        }

        final Class<?> cls = value.getClass();

        if (cls == String.class) {
            return 3;
        }

        if (cls == Boolean.TYPE || cls == Boolean.class) {
            return 4;
        }
        if (cls == Integer.TYPE || cls == Integer.class) {
            return 5;
        }
        if (cls == Long.TYPE || cls == Long.class) {
            return 6;
        }
        if (cls == Float.TYPE || cls == Float.class) {
            return 7;
        }
        if (cls == Double.TYPE || cls == Double.class) {
            return 8;
        }

        if (cls == JsonObjectView.class || cls == JsonObjectWrapper.class) {
            return 9;
        }
        if (cls == JsonArrayView.class || cls == JsonArrayWrapper.class) {
            return 10;
        }

        return 1;
    }

    /**
     * Unlike valueTypeId, this returns 2 only for null. Enums, arrays, Uri and annotated classes
     * all give 1, which is why JsonMapper's case 1 tests for those itself. A parameterized type
     * also gives 1.
     */
    public static int typeIdOf(Type type)
    {
        if (type == null) {
            return 2;
        }

        if (type == String.class) {
            return 3;
        }

        if (type == Boolean.TYPE || type == Boolean.class) {
            return 4;
        }
        if (type == Integer.TYPE || type == Integer.class) {
            return 5;
        }
        if (type == Long.TYPE || type == Long.class) {
            return 6;
        }
        if (type == Float.TYPE || type == Float.class) {
            return 7;
        }
        if (type == Double.TYPE || type == Double.class) {
            return 8;
        }

        if (type == JsonObjectView.class || type == JsonObjectWrapper.class) {
            return 9;
        }
        if (type == JsonArrayView.class || type == JsonArrayWrapper.class) {
            return 10;
        }

        return 1;
    }

    public static String typeName(int type)
    {
        switch (type)
        {
            case 1: return "Invalid";
            case 2: return "Null";
            case 3: return "String";
            case 4: return "Boolean";
            case 5: return "Int";
            case 6: return "Long";
            case 7: return "Float";
            case 8: return "Double";
            case 9: return "JsonObject";
            case 10: return "JsonArray";
        }
        // Any id outside 1 to 10 throws a NullPointerException instead of returning a name.
        throw new NullPointerException();
    }

    public static StringBuilder concat(final String first, final java.lang.String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void appendWithChar(final StringBuilder builder, final String prefix, final char c, final java.lang.String suffix) {
        builder.append(prefix).append(c).append(suffix);
    }

    public static void appendStrings(final StringBuilder builder, final String first, final String second, final String third, final String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * Returns MediaCodecUtil's decoder list unchanged, so this selector adds no filtering or
     * reordering.
     */
    @Override
    public List getDecoderInfos(final String mimeType, final boolean requiresSecureDecoder, final boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    /**
     * A new array is built on each call, so a caller can modify it without affecting others.
     */
    public static int[] typeIdValues() {
        return new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    /**
     * Unknown states return the four-character string "null", not a null reference.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "None";
            case 2:
                return "Requesting";
            case 3:
                return "Error";
            case 4:
                return "Done";
            default:
                return "null";
        }
    }

    /**
     * As in stateName, values outside 1 to 5 give the literal string "null".
     */
    public static String registrationStateName(int registrationState) {
        switch (registrationState) {
            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";
            default:
                return "null";
        }
    }
}
