/*
 * Read and write view of a JSON object: key listing, presence and removal, typed getters with or
 * without fallbacks, typed puts that report success, merging, comparing one key against a value,
 * diffing, copying, text forms and the backing org.json object.
 */
package app.json;

import java.util.List;

import org.json.JSONObject;

public interface JsonObjectView {

    String toString();
    String toPrettyString();

    boolean remove(String key);
    int length();
    boolean has(String key);
    void putAll(JsonObjectView object);
    boolean matches(String key, Object value);
    List<String> keys();
    JsonObjectView diff(JsonObjectView object);
    JsonObjectView copy();

    /**
     * JsonObjectWrapper reads this boolean as returnInvalid: when true, a missing key yields a
     * wrapped null rather than null.
     */
    JsonElement getValue(String key, boolean required);
    JsonElement toValue();

    Boolean getBoolean(String key, Boolean defValue);
    Double getDouble(String key, Double defValue);
    Float getFloat(String key);
    Integer getInteger(String key);
    Long getLong(String key);
    String getString(String key, String defValue);

    JsonArrayView getArray(String key);
    JsonArrayView optArray(String key);
    JsonObjectView getObject(String key, boolean required);

    boolean putInteger(String key, int value);
    boolean putString(String key, String value);

    boolean putObject(String key, JsonObjectView value);
    boolean putValue(String key, JsonElement value);

    JSONObject getSource();
}
