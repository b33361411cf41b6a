// Stands for Firebase Performance's AppStartTrace (Performance isn't served; the app's performance
// stand-in keeps HTTP metrics only) as the merged app.tasks.ActionRunnable2 (kind 4) reads it under
// an obfuscated build's names: the shared instance (k0), the four start times (g process start,
// h activity create, i activity start, j activity resume), the session source (h0.a()) and the
// transport (b.d) the trace goes to. Nothing of the app builds that runnable.
package com.google.firebase.perf.metrics;

import metrics.ProcessState;
import metrics.TraceRecord;
import timing.TimePoint;

public final class AppStartTrace {
    public static AppStartTrace k0;

    public TimePoint g;
    public TimePoint h;
    public TimePoint i;
    public TimePoint j;
    public Sessions h0;
    public Transport b;

    public interface Sessions {
        Object a();
    }

    public interface Transport {
        void d(TraceRecord trace, ProcessState state);
    }
}
