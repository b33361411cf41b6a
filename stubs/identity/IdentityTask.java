// Part of the stand-in for the tracker's internals: sends the device data the host added, after init.
package identity;

import app.json.JsonObjectView;
import app.profile.ProfileIdentity;
import jobs.PayloadType;
import jobs.TrackerJob;
import payload.PayloadBuilder;
import state.StateStore;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;

public final class IdentityTask extends TrackerJob {
    public IdentityTask(TrackerController controller, TrackerConfig config, StateStore store, PayloadBuilder builder) {
        super("JobIdentity", controller, PayloadType.Update);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && initDone();
    }

    @Override
    public void onStart() {
        ProfileIdentity identity = profile().getIdentity();
        JsonObjectView deviceData;
        synchronized (identity) {
            deviceData = identity.deviceData;
        }
        JsonObjectView answer = send(deviceData);
        if (answer != null) {
            finish(true);
        }
    }
}
