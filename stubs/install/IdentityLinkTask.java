// Part of the stand-in for the tracker's internals: sends one identity link the host registered and, once
// sent, stores it; it runs at the head of the controller's identity link queue.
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

public final class IdentityLinkTask extends TrackerJob {
    private final String linkName;
    private final String linkValue;

    public IdentityLinkTask(TrackerController controller, ProfileManager profile, TrackerConfig config, StateStore store, PayloadBuilder builder, String name, String value) {
        super("JobIdentityLink", controller, PayloadType.IdentityLink);
        this.linkName = name;
        this.linkValue = value;
    }

    @Override
    public boolean isReady() {
        return super.isReady() && initDone();
    }

    @Override
    public void onStart() {
        JsonObjectWrapper link = (JsonObjectWrapper) JsonObjectWrapper.empty();
        link.putString(linkName, linkValue);
        JsonObjectWrapper extra = (JsonObjectWrapper) JsonObjectWrapper.empty();
        extra.putObject("identity_link", link);
        JsonObjectView answer = send(extra);
        if (answer != null) {
            ProfileAttributes attributes = profile().getAttributes();
            synchronized (attributes) {
                attributes.identityLinks.putAll(link);
                attributes.storage.putJson("install.identity_links", attributes.identityLinks);
            }
            finish(true);
        }
        if (isCompleted()) {
            controller.finishTask(controller.identityLinkTasks);
        }
    }
}
