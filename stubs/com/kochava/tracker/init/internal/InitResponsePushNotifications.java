// Part of the stand-in for the tracker's internals: the init response's "push_notifications" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponsePushNotifications {
    private final JsonObjectView json;

    public InitResponsePushNotifications(JsonObjectView json) {
        this.json = json;
    }

    /** Whether push token payloads are sent. */
    public boolean c() {
        return json.getBoolean("enabled", true);
    }
}
