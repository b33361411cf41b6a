/*
 * Adapts an org.json JSONObject to JsonObjectView. Every read goes through rawValue, which
 * converts the stored value with Db.fromJson, and every write through putRaw, which converts with
 * Db.toJson and turns any exception into false. Typed getters, matches, diff and putAll are built
 * on these two; diff and putAll read the other object by wrapping its source JSONObject. Equality
 * checks key counts, then asks the other wrapper to match each of this one's values, and hashCode
 * comes from the compact text.
 */
package app.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import dk.Db;

/**
 * Wraps a JSONObject; view methods lock this wrapper, while putRaw and rawValue do not and rely on
 * their callers. equals takes each wrapper's lock only briefly and never holds both at once.
 */
public final class JsonObjectWrapper implements JsonObjectView {

    // --------------------------------------------------------------------------------------------
    // VARIABLES
    // --------------------------------------------------------------------------------------------

    public final JSONObject json;



    // --------------------------------------------------------------------------------------------
    // INIT
    // --------------------------------------------------------------------------------------------

    public JsonObjectWrapper(final JSONObject json) {

        // Stores the given object by reference; no copy is taken.
        this.json = json;
    }

    public static JsonObjectView parse(final String jsonString, final boolean returnEmpty) {

        try {

            // Any exception while parsing is swallowed; returnEmpty then chooses between an empty
            // wrapper and null.
            return new JsonObjectWrapper(new JSONObject(jsonString));
        }
        catch (final Exception ignore) {}

        return returnEmpty ? new JsonObjectWrapper(new JSONObject()) : null;
    }

    public static JsonObjectView empty() {

        return new JsonObjectWrapper(new JSONObject());
    }



    // --------------------------------------------------------------------------------------------
    // API
    // --------------------------------------------------------------------------------------------

    @Override public boolean equals(final Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final JsonObjectWrapper them = (JsonObjectWrapper) o;
        final int n;
        boolean equal = true;

        // Different key counts make the objects unequal; two empty objects are equal without
        // reading any key.
        if ((n = length()) != them.length())
            return false;
        if (n == 0)
            return true;

        // keys() is a snapshot taken under this wrapper's lock; them.matches takes only theirs.
        for (final String key : keys()) {

            // A key whose converted value is null makes the objects unequal; otherwise the other
            // wrapper compares its own value for that key.
            final Object v1 = rawValue(key);

            if ((v1 == null) || !them.matches(key, v1)) {

                equal = false;
                break;
            }
        }

        return equal;
    }

    @Override public synchronized int hashCode() {

        return toString().hashCode();
    }

    @Override public synchronized String toString() {

        final String ret = json.toString();

        return ret != null ? ret : "{}";
    }

    @Override public synchronized String toPrettyString() {

        try { return json.toString(2); }
        catch (final Exception e) { return "{}"; }
    }

    @Override public synchronized int length() {

        return json.length();
    }

    @Override public synchronized boolean remove(final String key) {

        // JSONObject.remove returns the previous value, so this is true only when the key was
        // present.
        return json.remove(key) != null;
    }

    @Override public synchronized boolean has(final String key) {

        return json.has(key);
    }

    @Override public synchronized JsonElement getValue(final String key, final boolean returnInvalid) {

        final Object value = rawValue(key);

        // For a missing key, returnInvalid true gives JsonValue.wrap(null), which holds
        // NULL_VALUE; false gives null.
        return ((value != null) || returnInvalid) ? JsonValue.wrap(value) : null;
    }

    @Override public synchronized Boolean getBoolean(final String key, final Boolean defValue) {

        return Db.toBoolean(rawValue(key), defValue);
    }

    @Override public synchronized Double getDouble(final String key, final Double defValue) {

        return Db.toDouble(rawValue(key), defValue);
    }

    @Override public synchronized Float getFloat(final String key) {

        return Db.toFloat(rawValue(key));
    }

    @Override public synchronized Integer getInteger(final String key) {

        return Db.toInteger(rawValue(key), null);
    }

    @Override public synchronized Long getLong(final String key) {

        return Db.toLong(rawValue(key), null);
    }

    @Override public synchronized String getString(final String key, final String defValue) {

        return Db.toStringValue(rawValue(key), defValue);
    }

    @Override public synchronized JsonObjectView getObject(final String key, final boolean returnNull) {

        return Db.toObject(rawValue(key), returnNull);
    }

    @Override public synchronized JsonArrayView getArray(final String key) {

        return Db.toArray(rawValue(key), false);
    }

    @Override public synchronized JsonArrayView optArray(final String key) {

        // Returns whatever Db.asArray yields, null included.
        final JsonArrayView ret = Db.asArray(rawValue(key));

        return (ret != null) ? ret : null;
    }

    @Override public synchronized JSONObject getSource() {

        // Returns the live backing object, not a copy.
        return json;
    }

    @Override public synchronized boolean matches(final String key, final Object v2) {

        final Object v1 = rawValue(key);

        // The argument goes first; when it is a JsonElement, the stored value goes through
        // JsonValue.wrap so both sides are elements, e.g. matches("n", JsonValue.ofInt(5))
        // compares that element with the wrapped value stored under n.
        return Db.valuesEqual(v2, (v2 instanceof JsonElement) ? JsonValue.wrap(v1) : v1);
    }

    @Override public synchronized JsonObjectView copy() {

        // Round-trips through the compact text, so the copy shares no structure with this object;
        // a parse failure yields an empty object rather than null.
        return parse(json.toString(), true);
    }

    @Override public synchronized JsonObjectView diff(final JsonObjectView j2) {

        final JsonObjectWrapper obj3 = (JsonObjectWrapper) JsonObjectWrapper.empty();
        // Wrapping the argument's source gives access to rawValue whatever JsonObjectView
        // implementation the argument is.
        final JsonObjectWrapper obj2 = new JsonObjectWrapper(j2.getSource());

        for (final Iterator<String> it = obj2.json.keys(); it.hasNext(); ) {

            final String key = it.next();
            final Object v2 = obj2.rawValue(key);

            // The result holds each argument entry with a non-null value that does not match this
            // object's value under the same key; keys found only in this object never appear.
            if ((v2 != null) && !matches(key, v2))
                obj3.putRaw(key, v2);
        }

        return obj3;
    }

    @Override public synchronized JsonElement toValue() {

        // Wraps this wrapper itself, not a copy, so later puts are visible through the returned
        // element.
        return new JsonValue(this);
    }

    @Override public synchronized List<String> keys() {

        // A snapshot list: keys added or removed afterwards do not change it.
        final List<String> ret = new ArrayList<>();

        for (final Iterator<String> it = json.keys(); it.hasNext();)
            ret.add(it.next());

        return ret;
    }

    @Override public synchronized void putAll(final JsonObjectView j2) {

        final JsonObjectWrapper obj2 = new JsonObjectWrapper(j2.getSource());

        for (final Iterator<String> it = obj2.json.keys(); it.hasNext();) {

            final String key = it.next();
            final Object v2 = obj2.rawValue(key);

            // Null-valued entries are skipped; for the rest, an existing key is overwritten and a
            // false result from putRaw is ignored.
            if (v2 == null)
                continue;

            putRaw(key, v2);
        }
    }

    public synchronized boolean putBoolean(final String key, final boolean value) {

        // The typed puts take this wrapper's lock and delegate to putRaw, boxing the primitive.
        return putRaw(key, value);
    }

    public synchronized boolean putDouble(final String key, final double value) {

        return putRaw(key, value);
    }

    public synchronized boolean putFloat(final String key, final float value) {

        return putRaw(key, value);
    }

    @Override public synchronized boolean putInteger(final String key, final int value) {

        return putRaw(key, value);
    }

    public synchronized boolean putLong(final String key, final long value) {

        return putRaw(key, value);
    }

    @Override public synchronized boolean putString(final String key, final String value) {

        return putRaw(key, value);
    }

    public synchronized boolean putArray(final String key, final JsonArrayView value) {

        return putRaw(key, value);
    }

    @Override public synchronized boolean putObject(final String key, final JsonObjectView value) {

        return putRaw(key, value);
    }

    @Override public synchronized boolean putValue(final String key, final JsonElement value) {

        // Only a JsonValue is accepted; any other JsonElement, or null, throws here. The held
        // value, e.g. NULL_VALUE from ofNull, is stored through putRaw.
        return putRaw(key, ((JsonValue) value).value);
    }



    // --------------------------------------------------------------------------------------------
    // INTERNALS
    // --------------------------------------------------------------------------------------------

    public boolean putRaw(final String key, final Object value) {

        try {

            // JSONObject.put throws on a null key, and Db.toJson may throw too; either case
            // returns false.
            json.put(key, Db.toJson(value));
            return true;
        }
        catch (final Exception ignore) {}

        return false;
    }

    public Object rawValue(final String key) {

        // JSONObject.opt yields null for a missing key, so rawValue returns null there.
        final Object v = json.opt(key);

        return (v != null) ? Db.fromJson(v) : null;
    }
}
