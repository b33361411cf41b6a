// Part of the stand-in for the tracker's internals: the tracker profile's persisted values, in
// the SharedPreferences file ProfileManager opens. Writes are applied asynchronously (apply()), so
// they need no scheduler of their own.
package app.storage;

import android.content.SharedPreferences;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import task.TaskScheduler;

public final class PreferenceProfileStorage {
    private final SharedPreferences preferences;

    public PreferenceProfileStorage(SharedPreferences preferences, TaskScheduler scheduler) {
        this.preferences = preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The stored object, or an empty one. */
    public JsonObjectView getJson(String key) {
        return JsonObjectWrapper.parse(preferences.getString(key, "{}"), true);
    }

    public void putJson(String key, JsonObjectView value) {
        putString(key, value.toString());
    }
}
