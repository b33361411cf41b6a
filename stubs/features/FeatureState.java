// Part of the stand-in for the tracker's internals: what the features keep between jobs: the instant app
// deeplink.
package features;

import com.kochava.tracker.deeplinks.internal.InstantAppDeeplink;

public final class FeatureState {
    public InstantAppDeeplink instantAppDeeplink;
}
