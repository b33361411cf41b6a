// Part of the stand-in for the tracker's internals: the init response's "attribution" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponseAttribution {
    private final JsonObjectView json;

    public InitResponseAttribution(JsonObjectView json) {
        this.json = json;
    }

    /** Whether attribution is asked for. */
    public boolean c() {
        return json.getBoolean("enabled", true);
    }
}
