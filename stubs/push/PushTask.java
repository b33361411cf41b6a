// Part of the stand-in for the tracker's internals: sends the push state (whether push is on), after init.
package push;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.profile.ProfileManager;
import jobs.PayloadType;
import jobs.TrackerJob;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;

public final class PushTask extends TrackerJob {
    public PushTask(TrackerController controller, ProfileManager profile, TrackerConfig config) {
        super("JobPush", controller, PayloadType.PushTokenAdd);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && initDone();
    }

    @Override
    public void onStart() {
        JsonObjectWrapper extra = (JsonObjectWrapper) JsonObjectWrapper.empty();
        extra.putBoolean("push_enabled", profile().getAttributes().getPushState());
        JsonObjectView answer = send(extra);
        if (answer != null) {
            finish(true);
        }
    }
}
