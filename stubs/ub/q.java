// Stands for Crashlytics' report thread (CrashlyticsReport.Session.Event.Application.Execution
// .Thread, ub.q in an obfuscated build) with its builder (b_2: name a, importance b, frames c), as
// the merged app.filter.BundleJsonDecoder reads a thread from a report's JSON. Crashlytics isn't
// served; nothing of the app reads reports.
package ub;

import java.util.List;

public final class q {
    public final String name;
    public final int importance;
    public final List<Object> frames;

    q(String name, int importance, List<Object> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class b_2 {
        public String a;
        public int b;
        public List<Object> c;

        // build
        public q a() {
            return new q(a, b, c);
        }
    }
}
