// Part of the stand-in for the tracker's internals: the init response's "networking" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

import app.json.JsonArrayView;

public final class InitResponseNetworking {
    private final JsonObjectView json;

    public InitResponseNetworking(JsonObjectView json) {
        this.json = json;
    }

    /** The network settings (timeout). */
    public JsonObjectView b() {
        return json.getObject("settings", true);
    }

    /** The waits between tries, in seconds. */
    public long[] c() {
        JsonArrayView array = json.optArray("retry_waits");
        if (array == null || array.length() == 0) {
            return new long[] {7L, 30L, 300L, 1800L};
        }
        long[] waits = new long[array.length()];
        for (int i = 0; i < waits.length; i++) {
            waits[i] = array.getLong(i);
        }
        return waits;
    }

    /** Payload URLs by action name. */
    public JsonObjectView e() {
        return json.getObject("urls", true);
    }
}
