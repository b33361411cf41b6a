// Part of the stand-in for the tracker's internals: sends init (kvinit) once per launch and keeps the server's
// answer in the profile; the controller then applies it and starts its queues.
package init;

import app.json.JsonObjectView;
import app.profile.ProfileManager;
import payload.PayloadBuilder;
import state.StateStore;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;
import jobs.PayloadType;
import jobs.TrackerJob;

public final class InitTask extends TrackerJob {
    public InitTask(TrackerController controller, ProfileManager profile, TrackerConfig config, StateStore store, PayloadBuilder builder) {
        super("JobInit", controller, PayloadType.Init);
    }

    @Override
    public void onStart() {
        JsonObjectView answer = send(null);
        if (answer != null) {
            profile().getTokens().setInitResponse(InitResponseView.fromJson(answer), System.currentTimeMillis());
            controller.applyInitResponse();
            finish(true);
            controller.startAllQueues();
        }
    }
}
