// Part of the stand-in for the tracker's internals: the init response's "sessions" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponseSessions {
    private final JsonObjectView json;

    public InitResponseSessions(JsonObjectView json) {
        this.json = json;
    }

    /** Whether session payloads are sent. */
    public boolean d() {
        return json.getBoolean("enabled", true);
    }
}
