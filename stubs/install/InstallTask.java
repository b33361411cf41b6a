// Part of the stand-in for the tracker's internals: sends the install payload once per install, after
// init, and notes in the profile when it went.
package install;

import app.json.JsonObjectView;
import app.profile.ProfileInstall;
import app.profile.ProfileManager;
import payload.PayloadBuilder;
import state.StateStore;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;
import jobs.PayloadType;
import jobs.TrackerJob;
import network.NetworkSettings;

public final class InstallTask extends TrackerJob {
    public InstallTask(TrackerController controller, ProfileManager profile, TrackerConfig config, StateStore store, PayloadBuilder builder, NetworkSettings networkSettings) {
        super("JobInstall", controller, PayloadType.Install);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && initDone() && profile().getInstall().getSentTimeMillis() == 0L;
    }

    @Override
    public void onStart() {
        ProfileInstall install = profile().getInstall();
        JsonObjectView answer = send(profile().getAttributes().getInstallInfo());
        if (answer != null) {
            install.setSentTimeMillis(System.currentTimeMillis());
            finish(true);
        }
    }
}
