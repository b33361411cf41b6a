// Part of the stand-in for the tracker's internals: a resolved deeplink: its
// destination JSON and the path it was asked for ("" for a deferred one); a() is the empty one.
package com.kochava.tracker.deeplinks;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import deeplinkapi.DeeplinkResult;

public final class Deeplink implements DeeplinkResult {
    public final JsonObjectView destination;
    public final String path;

    public Deeplink(JsonObjectView destination, String path) {
        this.destination = destination;
        this.path = path;
    }

    public static Deeplink a() {
        return new Deeplink(JsonObjectWrapper.empty(), "");
    }
}
