// Part of the stand-in for the tracker's internals: sends a new app-level ad tracking limit (none: the
// stored one) and, once sent, stores it; it runs at the head of the controller's consent queue.
package install;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.profile.ProfileAttributes;
import app.profile.ProfileManager;
import payload.PayloadBuilder;
import state.StateStore;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;
import jobs.PayloadType;
import jobs.TrackerJob;

public final class ConsentUpdateTask extends TrackerJob {
    private final Boolean appLimitAdTracking;

    public ConsentUpdateTask(TrackerController controller, ProfileManager profile, TrackerConfig config, StateStore store, PayloadBuilder builder, Boolean appLimitAdTracking) {
        super("JobConsentUpdate", controller, PayloadType.Update);
        this.appLimitAdTracking = appLimitAdTracking;
    }

    @Override
    public boolean isReady() {
        return super.isReady() && initDone();
    }

    @Override
    public void onStart() {
        ProfileAttributes attributes = profile().getAttributes();
        boolean limit = appLimitAdTracking != null ? appLimitAdTracking : attributes.isAppLimitAdTracking();
        JsonObjectWrapper extra = (JsonObjectWrapper) JsonObjectWrapper.empty();
        extra.putBoolean("app_limit_tracking", limit);
        JsonObjectView answer = send(extra);
        if (answer != null) {
            synchronized (attributes) {
                attributes.appLimitAdTracking = limit;
                attributes.storage.putBoolean("install.app_limit_ad_tracking", limit);
            }
            finish(true);
        }
        if (isCompleted()) {
            controller.finishTask(controller.consentTasks);
        }
    }
}
