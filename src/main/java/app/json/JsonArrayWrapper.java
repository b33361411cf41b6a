/*
 * Adapts an org.json JSONArray to JsonArrayView: reads pass the raw element through valueAt, which
 * converts it with Db.fromJson, then hand it to a Db converter; writes go through addValue, which
 * converts with Db.toJson and appends. Equality walks both arrays index by index with
 * Db.valuesEqual, and hashCode comes from the compact JSON text, so arrays with the same text hash
 * alike.
 */
package app.json;

import org.json.JSONArray;

import dk.Db;

/**
 * Wraps a JSONArray; every method except equals, addValue and valueAt locks this wrapper for its
 * whole run. equals takes each wrapper's lock only briefly and never holds both at once.
 */
public final class JsonArrayWrapper implements JsonArrayView {

    /**
     * Backing array, held by reference: the constructor stores what it is given, so changes made
     * through either side are seen by the other.
     */
    public JSONArray array;



    // --------------------------------------------------------------------------------------------
    // INIT
    // --------------------------------------------------------------------------------------------

    public JsonArrayWrapper(final JSONArray array) {

        this.array = array;
    }

    /**
     * Each call builds its own JSONArray, so two empty wrappers never share storage.
     */
    public static JsonArrayView empty() {

        return new JsonArrayWrapper(new JSONArray());
    }



    // --------------------------------------------------------------------------------------------
    // API
    // --------------------------------------------------------------------------------------------

    @Override public boolean equals(final Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final JsonArrayWrapper them = (JsonArrayWrapper) o;
        final int n;
        boolean equal = true;

        // Arrays of different lengths are unequal at once; two empty arrays are equal without
        // reading any element.
        if ((n = length()) != them.length())
            return false;
        if (n == 0)
            return true;

        for (int i = 0; i < n; i++) {

            final Object v1 = valueAt(i);

            // A null from valueAt ends the check as unequal, even if the other array would also
            // yield null at that index.
            if (v1 == null)
                return false;
            else
                synchronized (them) {

                    final Object v2 = them.valueAt(i);

                    // When this side's element is a JsonElement, the other side's raw value goes
                    // through JsonValue.wrap first so Db.valuesEqual compares element with
                    // element; otherwise both raw values go in as they are.
                    if (!Db.valuesEqual(v1, (v1 instanceof JsonElement) ? JsonValue.wrap(v2) : v2)) {
                        equal = false;
                        break;
                    }
                }
        }

        return equal;
    }

    @Override public synchronized int hashCode() {

        return toString().hashCode();
    }

    @Override public synchronized String toString() {

        final String ret = array.toString();
        return (ret == null) ? "[]" : ret;
    }

    @Override public synchronized String toPrettyString() {

        // Indents by two spaces; any exception while rendering yields "[]" rather than
        // propagating.
        try { return array.toString(2); }
        catch (final Exception e) { return "[]"; }
    }

    @Override public synchronized int length() {

        return array.length();
    }

    @Override public synchronized Boolean getBoolean(final int index) {

        // The typed getters all pass the converted element to a Db converter with null as the
        // fallback; getFloat's converter takes no fallback argument.
        return Db.toBoolean(valueAt(index), null);
    }

    @Override public synchronized Double getDouble(final int index) {

        return Db.toDouble(valueAt(index), null);
    }

    @Override public synchronized Float getFloat(final int index) {

        return Db.toFloat(valueAt(index));
    }

    @Override public synchronized Integer getInteger(final int index) {

        return Db.toInteger(valueAt(index), null);
    }

    @Override public synchronized Long getLong(final int index) {

        return Db.toLong(valueAt(index), null);
    }

    @Override public synchronized String getString(final int index) {

        return Db.toStringValue(valueAt(index), null);
    }

    @Override public synchronized JsonArrayView getArray(final int index) {

        return Db.toArray(valueAt(index), false);
    }

    @Override public synchronized JsonObjectView getObject(final int index) {

        return Db.toObject(valueAt(index), false);
    }

    /**
     * Returns the live backing array, not a copy.
     */
    @Override public synchronized JSONArray getSource() {

        return array;
    }



    // --------------------------------------------------------------------------------------------
    // PUBLIC
    // --------------------------------------------------------------------------------------------

    public synchronized boolean addDouble(final double value) {

        // The typed add methods take this wrapper's lock and delegate to addValue, so they always
        // return true.
        return addValue(value);
    }

    public synchronized boolean addFloat(final float value) {

        return addValue(value);
    }

    public synchronized boolean addString(final String value) {

        return addValue(value);
    }

    public synchronized boolean addObject(final JsonObjectView object) {

        return addValue(object);
    }



    // --------------------------------------------------------------------------------------------
    // INTERNALS
    // --------------------------------------------------------------------------------------------

    public boolean addValue(final Object value) {

        // Converts the value with Db.toJson and appends it after the last element.
        array.put(Db.toJson(value));

        return true;
    }

    public Object valueAt(final int index) {

        // JSONArray.opt yields null for an index outside 0..length-1 instead of throwing.
        final Object ret = array.opt(index);

        return (ret != null) ? Db.fromJson(ret) : null;
    }
}
