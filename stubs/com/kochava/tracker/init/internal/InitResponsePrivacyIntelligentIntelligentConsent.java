// Part of the stand-in for the tracker's internals: the init response's intelligent consent settings.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

public final class InitResponsePrivacyIntelligentIntelligentConsent {
    private final JsonObjectView json;

    public InitResponsePrivacyIntelligentIntelligentConsent(JsonObjectView json) {
        this.json = json;
    }

    /** Whether the consent question applies. */
    public boolean c() {
        return json.getBoolean("enabled", false);
    }

    /** Whether an answer is required before sending. */
    public boolean b() {
        return json.getBoolean("required", false);
    }
}
