// Part of the stand-in for the tracker's internals: the init response's "internal_logging" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponseInternalLogging {
    private final JsonObjectView json;

    public InitResponseInternalLogging(JsonObjectView json) {
        this.json = json;
    }

    /** Whether crash reports are sent. */
    public boolean b() {
        return json.getBoolean("enabled", false);
    }
}
