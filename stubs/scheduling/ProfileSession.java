// Stands for datatransport's SchedulerConfig as the merged app.ui.binding.HeaderBinding's factory
// receives it (ProfileSession); the served SchedulerConfig can't be subclassed outside its package,
// so this holds one.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class ProfileSession {
    public final SchedulerConfig config;

    public ProfileSession(SchedulerConfig config) {
        this.config = config;
    }
}
