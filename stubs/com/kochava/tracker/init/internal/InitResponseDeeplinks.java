// Part of the stand-in for the tracker's internals: the init response's "deeplinks" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponseDeeplinks {
    private final JsonObjectView json;

    public InitResponseDeeplinks(JsonObjectView json) {
        this.json = json;
    }

    /** The longest a deeplink may take, in ms. */
    public long b() {
        return json.getLong("timeout_max_ms") != null ? json.getLong("timeout_max_ms") : 30000L;
    }

    /** The deeplink timeout, in ms. */
    public long c() {
        return json.getLong("timeout_ms") != null ? json.getLong("timeout_ms") : 4000L;
    }

    /** Whether deferred deeplinks are looked for. */
    public boolean d() {
        return json.getBoolean("deferred_enabled", true);
    }
}
