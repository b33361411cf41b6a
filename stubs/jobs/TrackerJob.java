// Part of the stand-in for the tracker's internals: a job the tracker controller builds: it sends one kind
// of payload, built by the controller's payload builder, to the attribution server. A failed send
// is tried again after the init response's waits, once per wait, then given up for this launch.
package jobs;

import app.json.JsonObjectView;
import app.json.JsonValue;
import app.profile.ProfileManager;
import com.kochava.tracker.payload.internal.Payload;
import http.NetworkResponse;
import task.TaskPriority;
import tracker.controller.TrackerController;

public abstract class TrackerJob extends Job {
    protected final TrackerController controller;
    protected final PayloadType type;

    protected TrackerJob(String name, TrackerController controller, PayloadType type) {
        super(name, controller.settings.executor, TaskPriority.IO, new JobParameters());
        this.controller = controller;
        this.type = type;
    }

    protected ProfileManager profile() {
        return controller.sharedState;
    }

    /** Whether init has been answered in this process, as payloads other than init wait for. */
    protected boolean initDone() {
        return controller.initTask.isCompleted();
    }

    @Override
    public boolean isReady() {
        return super.isReady() && controller.stateStore.isEnabled(type);
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    /** Sends the payload; the answer's JSON object on success, else null (a retry is scheduled). */
    protected JsonObjectView send(JsonObjectView extra) {
        Payload payload = controller.payloadBuilder.build(type, extra);
        payload.timeoutMillis = controller.networkSettings.timeoutMillis;
        long[] waits = profile().getTokens().getInitResponse().getNetworking().c();
        NetworkResponse response = payload.b(controller.settings.context, attempt, waits);
        checkActive();
        if (response.success) {
            return ((JsonValue) response.getData()).toObject();
        }
        if (isRetryable() && attempt < waits.length) {
            retry(response.retryDelayMillis);
        } else {
            finish(false);
        }
        return null;
    }
}
