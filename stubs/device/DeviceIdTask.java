// Part of the stand-in for the tracker's internals: sends the custom device ids the host registered, after
// init.
package device;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.profile.ProfileManager;
import payload.PayloadBuilder;
import state.StateStore;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;
import jobs.PayloadType;
import jobs.TrackerJob;

public final class DeviceIdTask extends TrackerJob {
    public DeviceIdTask(TrackerController controller, ProfileManager profile, TrackerConfig config, StateStore store, PayloadBuilder builder) {
        super("JobDeviceId", controller, PayloadType.Update);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && initDone();
    }

    @Override
    public void onStart() {
        JsonObjectWrapper extra = (JsonObjectWrapper) JsonObjectWrapper.empty();
        extra.putObject("custom_device_ids", profile().getAttributes().getCustomDeviceIdentifiers());
        JsonObjectView answer = send(extra);
        if (answer != null) {
            finish(true);
        }
    }
}
