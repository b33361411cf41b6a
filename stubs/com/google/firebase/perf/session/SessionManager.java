// Stands for Firebase Performance's SessionManager (Performance isn't served) as its component
// factory (app.ui.binding.PerformanceReportFactory) hands it on; none of its members are used.
package com.google.firebase.perf.session;

public final class SessionManager {
}
