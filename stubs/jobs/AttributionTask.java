// Part of the stand-in for the tracker's internals: asks the attribution server how this install was
// attributed, once init has been answered, and keeps the answer in the profile.
package jobs;

import app.json.JsonObjectView;
import app.profile.ProfileAttributes;
import app.profile.ProfileManager;
import com.kochava.tracker.attribution.internal.InstallAttributionResponse;
import install.InstallAttribution;
import network.NetworkSettings;
import payload.PayloadBuilder;
import state.StateStore;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;

public final class AttributionTask extends TrackerJob {
    public AttributionTask(TrackerController controller, ProfileManager profile, TrackerConfig config, StateStore store, PayloadBuilder builder, NetworkSettings networkSettings) {
        super("JobGetAttribution", controller, PayloadType.GetAttribution);
    }

    @Override
    public boolean isReady() {
        if (!super.isReady() || !initDone()) {
            return false;
        }
        ProfileAttributes attributes = profile().getAttributes();
        InstallAttribution attribution;
        synchronized (attributes) {
            attribution = attributes.installAttribution;
        }
        return !attribution.isRetrieved();
    }

    @Override
    public void onStart() {
        JsonObjectView answer = send(null);
        if (answer != null) {
            ProfileAttributes attributes = profile().getAttributes();
            attributes.setInstallAttribution(InstallAttributionResponse.retrieved(answer.getObject("data", true)));
            attributes.setAttributionTimeMillis(System.currentTimeMillis());
            finish(true);
        }
    }
}
