// Part of the stand-in for the tracker's internals: an instant app's
// deeplink as the profile stores it: the request URL, the path and when it came (in seconds).
package com.kochava.tracker.deeplinks.internal;

import annotation.JsonField;

public final class InstantAppDeeplink {
    @JsonField(key = "url")
    private final String url;
    @JsonField(key = "path")
    private final String path;
    @JsonField(key = "time")
    private final long timeSeconds;

    public InstantAppDeeplink(String url, String path, long timeSeconds) {
        this.url = url;
        this.path = path;
        this.timeSeconds = timeSeconds;
    }
}
