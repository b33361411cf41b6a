// Part of the stand-in for the tracker's internals: sends a session payload for this launch, after init.
package session;

import app.json.JsonObjectView;
import app.profile.ProfileManager;
import jobs.PayloadType;
import jobs.TrackerJob;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;

public final class SessionTask extends TrackerJob {
    public SessionTask(TrackerController controller, ProfileManager profile, TrackerConfig config) {
        super("JobSession", controller, PayloadType.SessionBegin);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && initDone();
    }

    @Override
    public void onStart() {
        JsonObjectView answer = send(profile().getAttributes().getSessionState());
        if (answer != null) {
            finish(true);
        }
    }
}
