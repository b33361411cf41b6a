// Part of the stand-in for the tracker's internals: a persisted queue of payloads (events, updates,
// identity links, tokens, sessions, clicks), kept as a JSON array in a SharedPreferences file named
// after the queue, so what is queued survives the process.
package app.persist;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import network.PayloadApi;
import task.TaskScheduler;

public final class PersistentQueue {
    private final SharedPreferences preferences;

    public PersistentQueue(Context context, TaskScheduler scheduler, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public synchronized void add(PayloadApi payload) {
        JSONArray items;
        try {
            items = new JSONArray(preferences.getString("items", "[]"));
        } catch (JSONException e) {
            items = new JSONArray();
        }
        items.put(payload.toJson().getSource());
        preferences.edit().putString("items", items.toString()).apply();
    }
}
