// Stands for Firebase Performance's RemoteConfigManager (Performance isn't served; the app's
// performance stand-in keeps HTTP metrics only) as its component factory
// (app.ui.binding.PerformanceReportFactory) hands it on and the merged app.wiring.CallbackAdapter
// hands it a Remote Config activation's result.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    // The activation's success callback: Performance copies Remote Config's values from here on;
    // Remote Config isn't served and nothing of the app activates it, so there are none to copy.
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }
}
