// Part of the stand-in for the tracker's internals: one dated
// variation of the init URL: a() its id, b() its URLs, tried in turn.
package com.kochava.tracker.payload.internal.url;

import rotation.RotationUrlVariationApi;

public final class RotationUrlVariation implements RotationUrlVariationApi {
    private final int id;
    public final int firstDay;
    public final int lastDay;
    private final String[] urls;

    public RotationUrlVariation(int id, int firstDay, int lastDay, String[] urls) {
        this.id = id;
        this.firstDay = firstDay;
        this.lastDay = lastDay;
        this.urls = urls;
    }

    public int a() {
        return id;
    }

    public String[] b() {
        return urls;
    }
}
