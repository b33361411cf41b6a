/*
 * Holds one JSON value that is never null: JSON null is stored as JSONObject.NULL and an unusable
 * value as INVALID_MARKER. wrap maps a raw value onto one of these forms via
 * JsonTypes.valueTypeId, and equals, hashCode and toString branch on that same type id, treating
 * ids 1 and 2 each as a single class.
 */
package app.json;

import org.json.JSONObject;

import dk.Db;

public final class JsonValue implements JsonElement {

    // --------------------------------------------------------------------------------------------
    // VARIABLES
    // --------------------------------------------------------------------------------------------

    public static final Object NULL_VALUE = JSONObject.NULL;
    /**
     * A unique instance compared only by identity, so no real value can be mistaken for it.
     */
    public static final Object INVALID_MARKER = new Object();

    public final Object value;



    // --------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    // --------------------------------------------------------------------------------------------

    public JsonValue(final Object value) {

        // Rejecting null lets toString and hashCode call value.toString() without a null check.
        if (value == null)
            throw new IllegalArgumentException("Argument cannot be null");

        this.value = value;
    }



    // --------------------------------------------------------------------------------------------
    // API
    // --------------------------------------------------------------------------------------------

    // Type ids: 1 = invalid, 2 = null

    @Override public boolean equals(final Object v) {

        if (this == v)
            return true;

        if (v == null || getClass() != v.getClass())
            return false;

        final JsonValue that = (JsonValue) v;
        final int thisType = getType();

        if (thisType != that.getType())
            return false;
        // Any two invalid values are equal, as are any two nulls, whatever objects they hold.
        if (thisType == 1 || thisType == 2)
            return true;

        return Db.valuesEqual(value, that.value);
    }

    @Override public int hashCode() {

        final int type = getType();

        // Mixes in the type name, so the same text under different type names gives different
        // strings to hash, and invalid values share one fixed text so they hash alike, as equals
        // needs.
        return (((type != 1) ? value.toString() : "invalid") + JsonTypes.typeName(type)).hashCode();
    }

    public static JsonElement ofBoolean(final boolean value) {

        return new JsonValue(value);
    }

    public static JsonElement ofDouble(final double value) {

        return new JsonValue(value);
    }

    public static JsonElement ofInt(final int value) {

        return new JsonValue(value);
    }

    public static JsonElement ofLong(final long value) {

        return new JsonValue(value);
    }

    public static JsonElement ofNull() {

        return new JsonValue(NULL_VALUE);
    }

    public static JsonElement wrap(final Object value) {

        final int type = JsonTypes.valueTypeId(value);

        // A null argument and type 2 both become NULL_VALUE, and type 1 becomes INVALID_MARKER.
        return ((value == null) || (type == 2)) ? new JsonValue(NULL_VALUE)
            : (type == 1) ? new JsonValue(INVALID_MARKER) : new JsonValue(value);
    }

    @Override public String toString() {

        return (getType() != 1) ? value.toString() : "invalid";
    }

    public int getType() {

        return JsonTypes.valueTypeId(value);
    }

    public String asString() {

        // Converts with "" as the fallback.
        return Db.toStringValue(value, "");
    }

    public JsonObjectView toObject() {

        return Db.toObject(value, true);
    }
}
