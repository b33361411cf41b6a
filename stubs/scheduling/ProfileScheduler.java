// Stands for datatransport's JobInfoScheduler as the merged app.ui.binding.HeaderBinding's factory
// builds it (ProfileScheduler): the served scheduler on the given store and config.
package scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;

import store.ProfileAttributes;

public final class ProfileScheduler extends JobInfoScheduler {
    public ProfileScheduler(Context context, ProfileAttributes eventStore, ProfileSession config) {
        super(context, eventStore, config.config);
    }
}
