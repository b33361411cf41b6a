/*
 * Turns a deeplink path into a Deeplink result and hands it to a DeeplinkListener on the UI
 * thread. onStart ends at once with an empty result when the general init response or the feature
 * set blocks the Smartlink payload. Otherwise it arms one timeout task and branches on the path:
 * an empty path takes the deferred first-launch route through stored install attribution, and a
 * non-empty path queries the Smartlink API and may queue a click. While attribution is missing,
 * the job re-enqueues itself and pauses until onAttributionReceived resumes it. Results reach the
 * listener only through finishProcessing, which returns early once the job is completed or timed
 * out.
 */
package tracker.deeplink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.m_2;

import action.Lifecycle;

import app.json.JsonMapper;
import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.json.JsonValue;

import app.profile.ProfileAttributes;
import app.profile.ProfileManager;
import app.profile.ProfileSession;

import app.ui.binding.ActionDispatcher;

import attribution.AttributionListener;

import com.kochava.tracker.deeplinks.Deeplink;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplink;
import com.kochava.tracker.init.internal.InitResponseDeeplinks;
import com.kochava.tracker.init.internal.InitResponseGeneral;
import com.kochava.tracker.init.internal.InitResponseNetworking;
import com.kochava.tracker.payload.internal.Payload;

import deeplinkapi.DeeplinkListener;
import deeplinkapi.DeeplinkResult;

import features.FeatureSet;
import features.FeatureSetImpl;
import features.FeatureState;

import http.NetworkResponse;

import install.InstallAttribution;

import jobs.Job;
import jobs.JobParameters;

import logfactory.LoggerFactory;

import log.LogManager;
import log.Logger2;

import logging.LogUtil;

import network.PayloadApi;
import jobs.PayloadType;

import task.TaskScheduler;
import task.TaskSchedulerImpl;

import app.storage.PreferenceProfileStorage;

import task.Task;
import task.TaskPriority;

import text.StringBuilders;

import time.TimeUtil;

import tracker.controller.ControllerListener;
import tracker.controller.SettingsSource;
import tracker.controller.TrackerConfig;

import util.DeviceIdGenerator;

@Keep
public final class ProcessDeeplinkJob
        extends Job
        implements AttributionListener
{
    @NonNull
    public static final Logger2 logger;

    static {
        final LogManager logHandler = LogUtil.getInstance();
        // One logger shared by all instances, built with the same log manager as both handler
        // arguments and two fixed tag strings.
        logger = LoggerFactory.create(logHandler, logHandler, "Tracker", "JobProcessDeeplink");
    }

    //region Fields
    /* System time of job creation */
    public final long startTime = System.currentTimeMillis();

    @NonNull
    public final ProfileManager controller;

    /**
     * Supplies the executor, context, start time and endpoint override settings that onStart
     * reads.
     */
    @NonNull
    public final TrackerConfig jobContext;

    /* Lower bound of the job timeout */
    public final long timeoutMs;

    @NonNull
    public final FeatureSet featureSet;

    /**
     * JobStartRunnable casts this to TrackerController so the job can enqueue itself again.
     */
    @NonNull
    public final ControllerListener queue;

    /**
     * Empty means a deferred deeplink; any other value is sent as the path query parameter.
     */
    @NonNull
    public final String path;

    /**
     * Called only from finishProcessing, and only through runOnUi.
     */
    @NonNull
    public final DeeplinkListener resultListener;

    /**
     * Created on the first onStart and kept across resumes, so a pause does not restart the
     * deadline; finishProcessing cancels and clears it.
     */
    @Nullable
    public Task timeoutTask = null;

    /**
     * Set after the timeout has delivered its empty result; volatile because onAttributionReceived
     * and the network check read it without the lock.
     */
    public transient volatile boolean timedOut = false;
    //endregion

    //region Constructors
    /**
     * Creates the job using the time of job creation now
     */
    public ProcessDeeplinkJob(@NonNull final JobParameters parameters,
                              @NonNull final ProfileManager controller,
                              @NonNull final TrackerConfig jobContext,
                              @NonNull final FeatureSet featureSet,
                              @NonNull final ControllerListener queue,
                              @NonNull final String path,
                              @NonNull final DeeplinkListener resultListener)
    {
        // Runs on the tracker config's executor at IO priority under the job name.
        super("JobProcessDeeplink", jobContext.executor, TaskPriority.IO, parameters);
        this.controller = controller;
        this.jobContext = jobContext;
        this.featureSet = featureSet;
        this.queue = queue;

        this.path = path;
        // Fixed at zero, so the timeout in onStart reduces to min(b(), max(c(), 0)) of the
        // deeplinks init response.
        this.timeoutMs = 0;
        this.resultListener = resultListener;
    }
    //endregion

    //region Configuration
    /**
     * @return 0 milliseconds
     */
    @Override
    public long getDelayMillis() {
        return 0;
    }

    /**
     * @return true
     */
    @Override
    public boolean isRetryable() {
        return true;
    }
    //endregion

    public void finishProcessing(@NonNull final DeeplinkResult deeplink) {
        // The lock is shared with the timeout callback, so cancelling the timer and checking
        // completion happen as one step.
        synchronized (this) {
            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }

            // The timeout's own call gets past this check because it sets timedOut only after this
            // call returns.
            if (isCompleted() || timedOut) {
                logger.debug("Already completed, aborting");
                return;
            }

            logger.debug("Process deeplink completed, notifying listener");

            // When the job is not running, finish is skipped, but the listener below is still
            // called.
            if (running) {
                finish(true);
            }
        }

        ((TaskSchedulerImpl) jobContext.executor).runOnUi(new Runnable() {
            // Posted after the synchronized block, so the listener call is not made under this
            // job's lock.
            @Override
            public final void run() {
                resultListener.onComplete(deeplink);
            }
        });
    }

    @Override
    public void onAttributionReceived() {
        // A late attribution callback cannot restart a job that has already finished or timed out.
        if (isCompleted() || timedOut) {
            logger.debug("Already completed, ignoring install attribution response");
            return;
        }

        logger.debug("Retrieved install attribution, resuming");
        // Per the note on onStart, resuming runs onStart again; timeoutTask is already set, so the
        // first deadline still applies.
        resume();
    }

    /**
     * Callback for onStarted/onResumed to begin/resume job logic
     */
    @Override
    public void onStart()
    {
        // Logs the seconds elapsed since the tracker config's start time.
        logger.trace(StringBuilders.of("Started at ").append(TimeUtil.elapsedSeconds(this.jobContext.startTimeMillis)).append(" seconds").toString());

        // Abort if SDK disabled.
        if (((InitResponseGeneral) controller.getTokens().getInitResponse().getGeneral()).d())
        {
            logger.debug("SDK disabled, aborting");
            // An empty JSON object with the original path is the result for this abort, the
            // payload abort, the timeout and a failed request.
            finishProcessing(new Deeplink(JsonObjectWrapper.empty(), path));
            return;
        }

        final FeatureSet featureSet = this.featureSet;
        PayloadType payloadType = PayloadType.Smartlink;
        // Smartlink is the payload type of the deeplinks API request built below, so blocking it
        // ends the job before any timer starts or request is sent.
        if(!((FeatureSetImpl)featureSet).isPayloadAllowed(payloadType)) {
            logger.debug("Payload disabled, aborting");
            JsonObjectView emptyObject =  JsonObjectWrapper.empty();
            finishProcessing(new Deeplink(emptyObject, this.path));
            return;
        }

        // Enforce a timeout on the whole job.
        if (timeoutTask == null) {
            // Example: c() = 4000 and b() = 10000 give min(10000, max(4000, 0)) = 4000 ms; if c()
            // were 15000, b() would cap the timeout at 10000.
            long deeplinkTimeout = ((InitResponseDeeplinks)this.controller.getTokens().getInitResponse().getDeeplinks()).c();
            long listenerTimeout = Math.min(
                    ((InitResponseDeeplinks) this.controller.getTokens().getInitResponse().getDeeplinks()).b(),
                    Math.max(deeplinkTimeout, this.timeoutMs)
            );

            LogUtil.log(logger, "Processing a " + (this.path.isEmpty() ? "deferred" : "standard") + " deeplink with a timeout of " + TimeUtil.millisToSeconds(listenerTimeout) + " seconds");

            // The anonymous Lifecycle carries the timeout action in onBecomeBackground; the task
            // is only built here and is started below.
            timeoutTask = (Task) ((TaskSchedulerImpl) jobContext.executor).buildTask(TaskPriority.IO, new ActionDispatcher(new Lifecycle() {

                // Aborts the job if it does not complete before the timeout.
                @SuppressLint("SyntheticAccessor")
                @Override
                public void onBecomeBackground() {
                    logger.debug("Deeplink process timed out, aborting");

                    // finishProcessing runs before timedOut is set, so this empty result gets
                    // through, and the shared lock keeps any other finish from slipping in
                    // between.
                    synchronized (ProcessDeeplinkJob.this) {
                        finishProcessing(new Deeplink(JsonObjectWrapper.empty(), path));
                        timedOut = true;
                    }
                }
            }));

            // Measured from the first start; later runs of onStart skip this block while
            // timeoutTask is set.
            timeoutTask.startDelayed(listenerTimeout);
        }

        // Handle the deferred deeplink on first launch
        if (this.path.isEmpty())
        {
            // The deferred route needs both a first launch and this flag from the deeplinks init
            // response; otherwise the result is Deeplink.a().
            boolean deferredDeeplinkEnabled = ((InitResponseDeeplinks)this.controller.getTokens().getInitResponse().getDeeplinks()).d();

            if (((ProfileSession) this.controller.getSession()).isFirstLaunch() && deferredDeeplinkEnabled)
            {
                ProfileAttributes attributes = this.controller.getAttributes();
                InstallAttribution storedAttribution;
                // The attribution reference is read under the attributes lock, then used through
                // the local variable.
                synchronized(attributes)
                {
                    storedAttribution = attributes.installAttribution;
                }

                InstallAttribution installAttribution = storedAttribution;
                // Not yet retrieved: the job re-enqueues itself on a worker through
                // JobStartRunnable and pauses, and onAttributionReceived later resumes it.
                if (!installAttribution.isRetrieved())
                {
                    logger.debug("First launch, requesting install attribution");
                    TaskScheduler scheduler = taskScheduler;
                    JobStartRunnable startRunnable = new JobStartRunnable(this);
                    ((TaskSchedulerImpl) scheduler).runOnWorker(startRunnable);
                    pause();
                }
                else if (!installAttribution.isFirstInstall())
                {
                    logger.debug("First launch, reinstall, not using install attribution");
                    // On a reinstall, the deferred deeplink in the stored attribution is not used.
                    finishProcessing(Deeplink.a());
                }
                else {
                    logger.debug("First launch, using install attribution");
                    @NonNull
                    final JsonObjectView deeplink = installAttribution.getRaw().getObject("deferred_deeplink", true);
                    // The deferred_deeplink object from the raw attribution is delivered with an
                    // empty path, as for any deferred lookup.
                    finishProcessing(new Deeplink(deeplink, ""));
                }
            }
            else
            {
                finishProcessing(Deeplink.a());
            }
        }
        else // Handle the standard use case that has a path to evaluate
        {
            // With the endpoint override in use, the path is first recorded as an instant app
            // deeplink, before the API call.
            if (this.jobContext.hasOverrideEndpoint() && this.jobContext.useOverride) {
                // Chooses between the session request URL and the config endpoint, with an empty
                // string as the fallback.
                String sdkRequestUrl = DeviceIdGenerator.optString(DeviceIdGenerator.coalesce(((ProfileSession)controller.getSession()).getRequestUrl(), jobContext.getEndpoint()), "");
                // The creation time is passed in whole seconds: a startTime of 5500 ms becomes 5.
                InstantAppDeeplink deeplink = new InstantAppDeeplink(sdkRequestUrl, path, startTime / 1000);
                ProfileAttributes attributes = controller.getAttributes();
                // Kept both in memory on the attributes and as JSON in storage under
                // install.instant_app_deeplink.
                attributes.instantAppDeeplink = deeplink;
                ((PreferenceProfileStorage)attributes.storage).putJson("install.instant_app_deeplink", JsonMapper.toJsonOrEmpty(deeplink));
                FeatureState featureState = (FeatureState) ((FeatureSetImpl) this.featureSet).getState();

                // The feature state gets the same deeplink under its own lock.
                synchronized(featureState) {
                    featureState.instantAppDeeplink = deeplink;
                }

                SettingsSource settingsSource = (SettingsSource) jobContext.settingsSource;
                // The settings source latch is counted down under its lock only after the deeplink
                // has been stored in all three places.
                synchronized(settingsSource) {
                    settingsSource.latch.countDown();
                }

                logger.debug("Persisted instant app deeplink");
            }

            logger.debug("Has path, querying deeplinks API");

            // Build the request for the deeplinks API
            PayloadApi payload = Payload.i(PayloadType.Smartlink, this.jobContext.startTimeMillis, ((ProfileSession) this.controller.getSession()).getSessionState(), System.currentTimeMillis(), PayloadType.Smartlink.getUrl().buildUpon().appendQueryParameter("path", this.path).build());

            @NonNull
            final JsonValue response;

            // send the request and wait for processing
            int attempt = this.attempt;
            // The current attempt number and the networking retry waits are passed to the send.
            long[] retryWaits = ((InitResponseNetworking) this.controller.getTokens().getInitResponse().getNetworking()).c();

            Context context = this.jobContext.context;
            NetworkResponse networkResponse = ((Payload) payload).b(context, attempt, retryWaits);
            this.checkActive();

            // A response that arrives after the timeout is dropped, since the timeout has already
            // delivered an empty result.
            if (networkResponse.success && !timedOut) {
                response = (JsonValue) networkResponse.getData();
                JsonObjectView jsonResponse = response.toObject();

                String instantAppClickUrl = jsonResponse.getObject("instant_app_app_link", true).getString("click_url", "");
                String appClickUrl = jsonResponse.getObject("app_link", true).getString("click_url", "");
                // The instant app click URL is used only when the override is active and m_2.E
                // returns false for it; otherwise the app link click URL, possibly empty, is
                // queued.
                if (jobContext.hasOverrideEndpoint() && jobContext.useOverride && !m_2.E(instantAppClickUrl)) {
                    queueClickUrl(instantAppClickUrl);
                } else {
                    queueClickUrl(appClickUrl);
                }

                @NonNull
                JsonObjectView deeplinkObject = jsonResponse.getObject("deeplink", true);
                finishProcessing(new Deeplink(deeplinkObject, path));
            } else {
                // The job is marked retryable, but a failed or late request ends here with the
                // empty result.
                logger.debug("Process deeplink network request failed or timed out, not retrying");
                finishProcessing(new Deeplink(JsonObjectWrapper.empty(), path));
            }
        }
    }

    /**
     * Fills placeholders before parsing: {device_id} takes the coalesced custom and regular device
     * IDs, {type} a fixed type string, and a URL that cannot be parsed becomes Uri.EMPTY.
     */
    public void queueClickUrl(final String url) {
        Logger2 log = logger;
        log.debug("Queuing the click url");
        // An empty URL builds no click payload.
        if (url.isEmpty()) {
            log.debug("No click url, skipping");
        } else {
            Uri clickUrl = DeviceIdGenerator.toUriOrDefault(url.replace("{device_id}", DeviceIdGenerator.coalesce(((ProfileSession)controller.getSession()).getCustomDeviceId(), ((ProfileSession)controller.getSession()).getDeviceId())).replace("{type}", "kochava_device_id"), Uri.EMPTY);
            PayloadApi clickPayload = Payload.i(PayloadType.Click, this.jobContext.startTimeMillis, ((ProfileSession)this.controller.getSession()).getSessionState(), System.currentTimeMillis(), clickUrl);
            // The click payload is only queued here; this job does not send it.
            this.controller.getClicksQueue().add(clickPayload);
        }

    }
}
