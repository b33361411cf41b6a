// Part of the stand-in for the tracker's internals: the init response's "install" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponseInstall {
    private final JsonObjectView json;

    public InitResponseInstall(JsonObjectView json) {
        this.json = json;
    }

    /** Whether update payloads are sent. */
    public boolean c() {
        return json.getBoolean("updates_enabled", true);
    }
}
