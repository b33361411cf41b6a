// Stands for Firebase Performance's GaugeManager (Performance isn't served; the app's performance
// stand-in keeps HTTP metrics only) as the merged app.tasks.GaugeTaskRunnable calls it: a is its
// flush of the gauges collected for a session. The stand-in collects no gauges, so there is
// nothing to flush.
package com.google.firebase.perf.session.gauges;

public final class GaugeManager {
    public static void a(GaugeManager manager, String sessionId, ed.d_2 processState) {
    }
}
