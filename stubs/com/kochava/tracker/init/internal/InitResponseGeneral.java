// Part of the stand-in for the tracker's internals: the init response's "general" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponseGeneral {
    private final JsonObjectView json;

    public InitResponseGeneral(JsonObjectView json) {
        this.json = json;
    }

    /** Whether the server turned the tracker off. */
    public boolean d() {
        return json.getBoolean("sdk_disabled", false);
    }
}
