// Part of the stand-in for the tracker's internals: dated variations of the
// init URL, each for a span of days; b() is the set with none.
package com.kochava.tracker.payload.internal.url;

import java.util.ArrayList;
import java.util.List;

import rotation.RotationUrlApi;
import rotation.RotationUrlVariationApi;

public final class RotationUrl implements RotationUrlApi {
    private final List<RotationUrlVariation> variations;

    public RotationUrl(List<RotationUrlVariation> variations) {
        this.variations = variations;
    }

    public static RotationUrl b() {
        return new RotationUrl(new ArrayList<RotationUrlVariation>());
    }

    @Override
    public RotationUrlVariationApi getVariation(int day) {
        for (RotationUrlVariation variation : variations) {
            if (variation.firstDay <= day && day <= variation.lastDay) {
                return variation;
            }
        }
        return null;
    }
}
