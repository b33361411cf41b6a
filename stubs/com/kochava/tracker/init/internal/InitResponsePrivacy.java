// Part of the stand-in for the tracker's internals: the init response's "privacy" section.
package com.kochava.tracker.init.internal;

import app.json.JsonObjectView;

import app.json.JsonArrayView;

public final class InitResponsePrivacy {
    private final JsonObjectView json;

    public InitResponsePrivacy(JsonObjectView json) {
        this.json = json;
    }

    /** Event names not to send. */
    public JsonArrayView b() {
        return json.optArray("deny_event_names");
    }

    /** Payload keys not to send. */
    public JsonArrayView c() {
        return json.optArray("deny_datapoints");
    }

    /** Identifiers not to send. */
    public JsonArrayView d() {
        return json.optArray("deny_identifiers");
    }

    /** Identity links not to send. */
    public JsonArrayView e() {
        return json.optArray("deny_identity_links");
    }

    /** The consent settings. */
    public InitResponsePrivacyIntelligentIntelligentConsent f() {
        return new InitResponsePrivacyIntelligentIntelligentConsent(json.getObject("intelligent_consent", true));
    }

    /** The server's privacy profiles. */
    public JsonArrayView g() {
        return json.optArray("profiles");
    }
}
