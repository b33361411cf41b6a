/*
 * Read-only view of a JSON array: its length, typed reads by index, nested array and object views,
 * indented text, and the backing org.json array.
 */
package app.json;

import org.json.JSONArray;

public interface JsonArrayView {

    String toPrettyString();

    int length();

    Boolean getBoolean(int index);
    Double getDouble(int index);
    Float getFloat(int index);
    Integer getInteger(int index);
    Long getLong(int index);
    String getString(int index);

    JsonArrayView getArray(int index);
    JsonObjectView getObject(int index);

    JSONArray getSource();
}
