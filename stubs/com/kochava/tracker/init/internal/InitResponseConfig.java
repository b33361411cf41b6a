// Part of the stand-in for the tracker's internals: the init response's "config" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponseConfig {
    private final JsonObjectView json;

    public InitResponseConfig(JsonObjectView json) {
        this.json = json;
    }

    /** The remote config value (blank: none). */
    public String b() {
        return json.getString("value", "");
    }
}
