// Part of the stand-in for the tracker's internals: the
// server's attribution answer ({"attribution": {...}, "first_install", "deferred_deeplink"}), kept
// in the profile; d() is the one before any answer.
package com.kochava.tracker.attribution.internal;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import install.InstallAttribution;

public final class InstallAttributionResponse implements InstallAttribution {
    private final JsonObjectView raw;
    private final boolean retrieved;

    private InstallAttributionResponse(JsonObjectView raw, boolean retrieved) {
        this.raw = raw;
        this.retrieved = retrieved;
    }

    public static InstallAttributionResponse d() {
        return new InstallAttributionResponse(JsonObjectWrapper.empty(), false);
    }

    public static InstallAttributionResponse retrieved(JsonObjectView answer) {
        JsonObjectWrapper raw = (JsonObjectWrapper) answer.copy();
        raw.putBoolean("retrieved", true);
        return new InstallAttributionResponse(raw, true);
    }

    /** As stored by the profile (an empty object: none yet). */
    public static InstallAttributionResponse fromJson(JsonObjectView stored) {
        return new InstallAttributionResponse(stored, stored.getBoolean("retrieved", false));
    }

    @Override
    public boolean isRetrieved() {
        return retrieved;
    }

    @Override
    public boolean isFirstInstall() {
        return raw.getBoolean("first_install", true);
    }

    @Override
    public JsonObjectView getRaw() {
        return raw;
    }
}
