// Part of the stand-in for the tracker's internals: what waits its turn on the controller's event queue. An
// event is sent as the JSON of its fields; a job that waits there for install attribution (the
// deferred deeplink) is told once the attribution is in.
package events;

import app.json.JsonMapper;
import app.json.JsonObjectView;
import app.profile.ProfileAttributes;
import attribution.AttributionListener;
import event.EventData;
import install.InstallAttribution;
import app.profile.ProfileManager;
import payload.PayloadBuilder;
import state.StateStore;
import tracker.controller.TrackerConfig;
import tracker.controller.TrackerController;
import jobs.PayloadType;
import jobs.TrackerJob;

public final class EventTask extends TrackerJob {
    /** How often a waiting job looks for the attribution again. */
    private static final long ATTRIBUTION_POLL_MILLIS = 1000L;

    private final EventData event;

    public EventTask(TrackerController controller, ProfileManager profile, TrackerConfig config, StateStore store, PayloadBuilder builder, EventData event) {
        super("JobEvent", controller, PayloadType.Event);
        this.event = event;
    }

    @Override
    public void onStart() {
        if (event instanceof AttributionListener) {
            ProfileAttributes attributes = profile().getAttributes();
            InstallAttribution attribution;
            synchronized (attributes) {
                attribution = attributes.installAttribution;
            }
            if (!attribution.isRetrieved()) {
                controller.tryStartInit(false);
                schedule(ATTRIBUTION_POLL_MILLIS);
                return;
            }
            finish(true);
            ((AttributionListener) event).onAttributionReceived();
        } else {
            JsonObjectView answer = send(JsonMapper.toJsonOrEmpty(event));
            if (answer != null) {
                finish(true);
            }
        }
        if (isCompleted()) {
            controller.finishTask(controller.eventTasks);
        }
    }
}
