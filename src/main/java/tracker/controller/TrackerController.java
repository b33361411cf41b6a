/*
 * Coordinates a tracker's background work. The constructor builds the shared profile state, a
 * state store, a payload builder and the standing tasks, registers for uncaught exceptions and
 * records the app's registered modules. Callbacks from the lifecycle tracker, identifier
 * registries, the consent registry and the settings source either start init or add tasks to
 * per-kind FIFO deques. startNextTask starts only the head of a deque and finishTask removes it,
 * so tasks of one kind run one at a time in arrival order. Nothing starts until sharedState
 * reports it is loaded. applyInitResponse copies the stored init response and profile values into
 * the StateStore that the tasks share.
 */
package tracker.controller;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.m_2;

import buffer.EntryBuffer;

import com.kochava.tracker.attribution.internal.InstallAttributionResponse;
import com.kochava.tracker.init.internal.InitResponseAttribution;
import com.kochava.tracker.init.internal.InitResponseConfig;
import com.kochava.tracker.init.internal.InitResponseInstall;
import com.kochava.tracker.init.internal.InitResponseInternalLogging;
import com.kochava.tracker.init.internal.InitResponseNetworking;
import com.kochava.tracker.init.internal.InitResponsePrivacy;
import com.kochava.tracker.init.internal.InitResponsePrivacyIntelligentIntelligentConsent;
import com.kochava.tracker.init.internal.InitResponsePushNotifications;
import com.kochava.tracker.init.internal.InitResponseSessions;
import com.kochava.tracker.payload.internal.url.RotationUrl;
import com.kochava.tracker.payload.internal.url.RotationUrlVariation;

import crash.CrashReportTask;
import device.DeviceIdTask;
import event.EventData;
import events.EventTask;
import app.lifecycle.ForegroundListener;
import app.lifecycle.ForegroundTracker;
import hooks.InstallListener;
import host.Profile;
import identifier.IdentifierListener;
import identifier.IdentifierRegistry;
import identifier.IdentifierSource;
import identity.IdentityTask;
import init.InitResponseView;
import init.InitTask;
import install.ConsentUpdateTask;
import install.IdentityLinkTask;
import install.InstallTask;
import jobs.AttributionTask;
import jobs.JobListener;
import jobs.PayloadType;
import app.json.JsonArrayView;
import app.json.JsonElement;
import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.json.JsonValue;
import log.LogEntry;
import log.LogManager;
import log.Logger2;
import logfactory.LoggerFactory;
import logging.LogUtil;
import network.NetworkSettings;
import payload.PayloadBuilder;
import app.storage.PreferenceProfileStorage;
import privacy.ConsentState;
import privacy.ConsentStateListener;
import privacy.PrivacyProfile;
import privacy.ProfileListRegistry;
import profile.AttributesProfile;
import profile.ConsentProfile;
import profile.IdentityProfile;
import profile.InitProfile;
import app.profile.ProfileManager;
import profile.SessionProfile;
import profile.SessionProfileImpl;
import push.PushTask;
import app.queue.QueueOperation;
import registry.ModuleRegistry;
import rotation.RotationUrlApi;
import rotation.RotationUrlVariationApi;
import session.SessionTask;
import state.InstanceInfo;
import state.InstanceInfoImpl;
import state.StateStore;
import state.ProfileInfoImpl;
import task.TaskScheduler;
import task.TaskSchedulerImpl;
import task.UncaughtExceptionListener;
import task.Task;
import tasks.TaskCallbacks;
import text.StringBuilders;
import util.DeviceIdGenerator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Implements many listener interfaces so the scheduler, registries, lifecycle tracker and modules
 * all call back into this one object; most callbacks are synchronized on it, so queue changes made
 * through them do not interleave.
 */
public final class TrackerController implements ControllerListener, TaskCallbacks, UncaughtExceptionListener, Profile, ForegroundListener, JobListener, RewardsResult, ConsentUpdateListener, IdentifierListener, ConsentStateListener
{
    public static final Logger2 LOG;
    /**
     * Standing tasks are created once in the constructor and reused; queued work is created per
     * request and held in the deques below.
     */
    public final InitTask initTask;
    public final IdentityTask identityTask;
    public final DeviceIdTask deviceIdTask;
    public final SessionTask sessionTask;
    public final PushTask pushTask;
    public final AttributionTask attributionTask;
    public final InstallTask installTask;
    public final ConsentUpdateTask consentUpdateTask;
    public final NetworkSettings networkSettings;
    public final StateStore stateStore;
    public final PayloadBuilder payloadBuilder;
    /**
     * Per-kind queues whose head is the current task; a completed head stays in place until
     * finishTask polls it, which blocks later tasks of that kind until then.
     */
    public final ArrayDeque<Task> eventTasks;
    public final ArrayDeque<Task> sessionTasks;
    public final ArrayDeque<Task> attributionTasks;
    public final ArrayDeque<Task> deviceTasks;
    public final ArrayDeque<Task> consentTasks;
    public final ArrayDeque<Task> identityLinkTasks;
    public final TrackerConfig settings;
    public final ForegroundTracker attributionManager;
    public final ProfileListRegistry consentStore;
    /**
     * Persisted profiles (session, attributes, identity, tokens, consent). Its isLoaded result
     * gates every task start in this class.
     */
    public final ProfileManager sharedState;

    static {
        // The logger is built once per class load and shared by all controller instances.
        LogManager logManager = LogUtil.getInstance();
        LOG = LoggerFactory.create(logManager, logManager, "Tracker", "Controller");
    }

    /**
     * Builds state in dependency order: the profile manager and state store must exist before the
     * payload builder, which every standing task except session and push receives. Config values
     * are then copied into the instance info before the modules are registered.
     */
    public TrackerController(@NonNull TrackerConfig settings) {
        this.eventTasks = new ArrayDeque<>();
        this.sessionTasks = new ArrayDeque<>();
        this.attributionTasks = new ArrayDeque<>();
        this.deviceTasks = new ArrayDeque<>();
        this.consentTasks = new ArrayDeque<>();
        this.identityLinkTasks = new ArrayDeque<>();
        this.settings = settings;
        // The scheduler is cast to its implementation to reach its listener collection, so the
        // executor must be a TaskSchedulerImpl.
        TaskSchedulerImpl scheduler = (TaskSchedulerImpl) settings.executor;
        // Removing before adding keeps a single registration even if this controller was already
        // listed; the same pattern is used for every listener collection below.
        scheduler.exceptionListeners.remove(this);
        scheduler.exceptionListeners.add(this);
        this.networkSettings = new NetworkSettings();
        this.stateStore = new StateStore();
        this.attributionManager = new ForegroundTracker(settings.context, settings.executor);
        this.sharedState = new ProfileManager(settings.context, settings.executor, settings.startTimeMillis);
        this.payloadBuilder = new PayloadBuilder(this.sharedState, settings, this.attributionManager, this.stateStore);
        this.consentStore = new ProfileListRegistry(settings.executor);
        ModuleRegistry modules = new ModuleRegistry(settings.context);
        this.initTask = new InitTask(this, this.sharedState, settings, this.stateStore, this.payloadBuilder);
        this.sessionTask = new SessionTask(this, this.sharedState, settings);
        this.pushTask = new PushTask(this, this.sharedState, settings);
        this.identityTask = new IdentityTask(this, settings, this.stateStore, this.payloadBuilder);
        this.installTask = new InstallTask(this, this.sharedState, settings, this.stateStore, this.payloadBuilder, this.networkSettings);
        // The standing consent task carries null as its value, while queueConsentUpdate builds
        // tasks carrying the actual flag.
        this.consentUpdateTask = new ConsentUpdateTask(this, this.sharedState, settings, this.stateStore, this.payloadBuilder, null);
        this.deviceIdTask = new DeviceIdTask(this, this.sharedState, settings, this.stateStore, this.payloadBuilder);
        this.attributionTask = new AttributionTask(this, this.sharedState, settings, this.stateStore, this.payloadBuilder, this.networkSettings);
        InstanceInfoImpl fallbackInfo = (InstanceInfoImpl) this.stateStore.getInstanceInfo();
        // Each instance-info field is written while holding that object's monitor, so a thread
        // that reads it under the same lock sees the new value.
        synchronized (fallbackInfo) {
            fallbackInfo.fallbackEndpoint = settings.fallbackEndpoint;
        }
        InstanceInfoImpl packageInfo = (InstanceInfoImpl) this.stateStore.getInstanceInfo();
        synchronized (packageInfo) {
            packageInfo.packageName = settings.packageName;
        }
        InstanceInfoImpl appInfo = (InstanceInfoImpl) this.stateStore.getInstanceInfo();
        synchronized (appInfo) {
            appInfo.appIdentifier = settings.appIdentifier;
        }
        InstanceInfoImpl versionInfo = (InstanceInfoImpl) this.stateStore.getInstanceInfo();
        synchronized (versionInfo) {
            versionInfo.sdkVersion = "18";
        }
        ((InstanceInfoImpl) this.stateStore.getInstanceInfo()).setAppNamespace(settings.appNamespace);
        InstallListener installListener = settings.installListener;
        // An install listener is optional; without one the module registry keeps whatever it has
        // by default.
        if (installListener != null) {
            modules.setInstallListener(installListener);
        }

        modules.registerCore();
        modules.registerEvents();
        modules.registerEngagement();
        modules.registerDatapoints();
        // The controller registers itself as the profile and rewards-result callback, which works
        // because it implements both interfaces.
        modules.setProfile(this);
        modules.setRewardsResult(this);
        // The list of registered modules is stored on the instance info and logged at debug level.
        InstanceInfo modulesInfo = this.stateStore.getInstanceInfo();
        JsonArrayView registeredModules = modules.getModules();
        ((InstanceInfoImpl) modulesInfo).setModules(registeredModules);
        Logger2 log = LOG;
        log.debug("Registered Modules");
        log.debug(modules.getModules());
    }

    @Override
    public final synchronized void refreshState() {
        StateStore store = this.stateStore;
        ProfileListRegistry registry = this.consentStore;
        ArrayList keyDenyList;
        synchronized (registry) {
            keyDenyList = registry.keyDenyList;
        }
        synchronized (store) {
            store.keyDenyList = keyDenyList;
        }
        ArrayList idDenyList;
        synchronized (registry) {
            idDenyList = registry.idDenyList;
        }
        this.stateStore.setIdDenyList(idDenyList);
    }

    @Override
    public final void onUncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        Logger2 log = LOG;
        log.error(StringBuilders.of("UncaughtException, ").append(thread.getName()).toString());
        log.error(throwable);
        if (!this.sharedState.isLoaded()) {
            return;
        }
        PayloadType type = PayloadType.InternalLogging;
        if (!this.stateStore.isEnabled(type)) {
            return;
        }
        // The endpoint is chosen by DeviceIdGenerator.coalesce from the session's stored endpoint
        // and the configured one; a null result means no report.
        String endpoint = DeviceIdGenerator.coalesce(((SessionProfileImpl) this.sharedState.getSession()).getStoredEndpoint(), this.settings.getEndpoint());
        if (endpoint == null) {
            return;
        }
        Context context = this.settings.context;
        Uri uri = type.getUrl();
        CrashReportTask report = new CrashReportTask(context, uri, endpoint, thread, throwable);
        String appIdentifier = this.settings.appIdentifier;
        synchronized (report) {
            report.appIdentifier = appIdentifier;
        }
        // The report receives a snapshot of the log buffer, copied into a new ArrayList while
        // holding the buffer's lock, so log entries written afterwards do not change the report.
        EntryBuffer<LogEntry> buffer = LogUtil.getInstance().entries;
        ArrayList logEntries;
        synchronized (buffer) {
            logEntries = new ArrayList<>(Arrays.asList(buffer.items.toArray()));
        }
        synchronized (report) {
            report.logEntries = logEntries;
        }
        ((TaskSchedulerImpl) this.settings.executor).execute(report);
    }

    @Override
    public final synchronized void onRegisteredIdentifier(@NonNull IdentifierSource source, @NonNull String name) {
        IdentifierRegistry registry = (IdentifierRegistry) source;
        JsonElement value;
        synchronized (registry) {
            value = registry.values.getValue(name, false);
        }

        if (value == null) {
            return;
        }

        if (source == ((DebugLocationBinding) this.settings.settingsSource).getIdentityLinkRegistry()) {
            JsonValue jsonValue = (JsonValue) value;
            // type 3 holds a string value
            if (jsonValue.getType() == 3) {
                LOG.debug("Process registered identity link");
                // A string-typed link becomes a new IdentityLinkTask; it starts now only if it is
                // the head of the queue, otherwise it waits for the tasks queued before it.
                IdentityLinkTask linkTask = new IdentityLinkTask(this, this.sharedState, this.settings, this.stateStore, this.payloadBuilder, name, jsonValue.asString());
                this.identityLinkTasks.offer(linkTask);
                this.startNextTask(this.identityLinkTasks);
            }
        }

        if (source == ((DebugLocationBinding) this.settings.settingsSource).getCustomDeviceIdRegistry()) {
            LOG.debug("Process registered custom device identifier");
            // The value is merged into the stored custom identifiers, then the merged object is
            // assigned back and persisted under its key while holding the attributes lock, so
            // memory and storage agree.
            JsonObjectView customIds = this.sharedState.getAttributes().getCustomDeviceIdentifiers();
            customIds.putValue(name, value);
            AttributesProfile attributes = this.sharedState.getAttributes();
            synchronized (attributes) {
                attributes.customDeviceIdentifiers = customIds;
                ((PreferenceProfileStorage) attributes.storage).putJson("install.custom_device_identifiers", customIds);
            }
        }
    }

    @Override
    public final synchronized void queueConsentUpdate(boolean consentState) {
        ConsentUpdateTask updateTask = new ConsentUpdateTask(this, this.sharedState, this.settings, this.stateStore, this.payloadBuilder, consentState);
        this.consentTasks.offer(updateTask);
        this.startNextTask(this.consentTasks);
    }

    @Override
    public final synchronized void onLifecycleEvent(@NonNull QueueOperation operation) {
        if (operation != QueueOperation.Add) {
            return;
        }
        this.tryStartInit(false);
    }

    @Override
    public final void onConsentStateChanged(ConsentState consentState) {
        this.sharedState.getTimer().setConsentState(consentState);
        ConsentProfile consent = this.sharedState.getTimer();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (consent) {
            consent.consentStateTimeMillis = currentTimeMillis;
            ((PreferenceProfileStorage) consent.storage).putLong("privacy.consent_state_time_millis", currentTimeMillis);
        }
        this.updateGdprState();
    }

    @Override
    public final synchronized void onPrivacyLoaded() {
        ProfileListRegistry registry = this.consentStore;
        boolean sleeping;
        synchronized (registry) {
            sleeping = registry.sleeping;
        }
        DebugLocationBinding binding = (DebugLocationBinding) this.settings.settingsSource;
        synchronized (binding) {
            binding.sleeping = sleeping;
        }
        if (!sleeping) {
            this.startInit();
            this.startAllQueues();
        }
    }

    @Override
    public final synchronized void onForegroundChanged(boolean foreground) {
        if (foreground) {
            this.startInit();
            this.startAllQueues();
        } else {
            this.tryStartInit(true);
        }

    }

    /**
     * Rebuilds the intelligent-consent JSON and the _gdpr flag from the stored consent state and
     * the init response. When consentEnabled is true the JSON holds required and, only for
     * GRANTED, time in whole seconds. For example, 5500 ms gives 5 through integer division. When
     * it is false the instance info gets null.
     */
    public final void updateGdprState() {
        ConsentState consentState = this.sharedState.getTimer().getConsentState();
        ConsentProfile consent = this.sharedState.getTimer();
        long consentTimeMillis;
        synchronized (consent) {
            consentTimeMillis = consent.consentStateTimeMillis;
        }

        boolean consentEnabled = ((InitResponsePrivacyIntelligentIntelligentConsent) ((InitResponsePrivacy) this.sharedState.getTokens().getInitResponse().getPrivacy()).f()).c();
        boolean consentRequired = ((InitResponsePrivacyIntelligentIntelligentConsent) ((InitResponsePrivacy) this.sharedState.getTokens().getInitResponse().getPrivacy()).f()).b();
        if (consentEnabled) {
            JsonObjectView consentJson = JsonObjectWrapper.empty();
            JsonObjectWrapper consentWrapper = (JsonObjectWrapper) consentJson;
            consentWrapper.putBoolean("required", consentRequired);
            if (consentState == ConsentState.GRANTED) {
                consentWrapper.putLong("time", consentTimeMillis / 1000L);
            }

            InstanceInfoImpl instanceInfo = (InstanceInfoImpl) this.stateStore.getInstanceInfo();
            synchronized (instanceInfo) {
                instanceInfo.intelligentConsent = consentJson;
            }
        } else {
            InstanceInfoImpl instanceInfo = (InstanceInfoImpl) this.stateStore.getInstanceInfo();
            synchronized (instanceInfo) {
                instanceInfo.intelligentConsent = null;
            }
        }

        // _gdpr is set true only when consent is enabled and required and the user declined or has
        // not answered; GRANTED, or consent being off or not required, clears it.
        if (consentEnabled && consentRequired && (consentState == ConsentState.DECLINED || consentState == ConsentState.NOT_ANSWERED)) {
            this.consentStore.setFlag("_gdpr", true);
        } else {
            this.consentStore.setFlag("_gdpr", false);
        }
    }

    /**
     * Defers task.start() by handing a StartRunnable to the scheduler's post method instead of
     * calling start on the current stack.
     */
    public final void postStart(@NonNull Task task) {
        TaskScheduler executor = this.settings.executor;
        StartRunnable runnable = new StartRunnable(task);
        ((TaskSchedulerImpl) executor).post(runnable);
    }

    /**
     * Starts the head of the queue only when the profile is loaded, a head exists, it is not
     * completed and it reports ready. An empty queue, a completed head or an unloaded profile does
     * nothing. Not synchronized itself, so it relies on the caller for locking.
     */
    public final void startNextTask(final ArrayDeque<Task> queue) {
        Task next = queue.peek();
        if (this.sharedState.isLoaded()) {
            if (next != null) {
                if (next.isCompleted()) {
                    return;
                }

                if (next.isReady()) {
                    // start() is called directly here, so the task begins on the caller's thread,
                    // unlike postStart.
                    next.start();
                }
            }
        }
    }

    /**
     * Acts only once the profile is loaded and init has completed. With resetAttribution, a
     * started attribution task is reset first. If attribution is then ready and init is not
     * running, a ready init is re-run through startInit; otherwise attribution starts. For
     * example, going to the background with a started attribution task and an init that is not
     * ready resets and restarts attribution.
     */
    public final void tryStartInit(boolean resetAttribution) {
        if (this.sharedState.isLoaded()) {
            if (this.initTask.isCompleted()) {
                if (resetAttribution && this.attributionTask.isStarted()) {
                    this.attributionTask.reset();
                }

                if (this.attributionTask.isReady()) {
                    if (!this.initTask.isStarted()) {
                        if (this.initTask.isReady()) {
                            this.startInit();
                        } else {
                            this.attributionTask.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the stored init response and profile values into the state store so tasks that read
     * it use one consistent view: endpoint, instance id, remote config, install info, privacy
     * lists, disabled payload types, networking, consent flags, deny lists, sleeping, GDPR state
     * and init status.
     */
    public final void applyInitResponse() {
        InitResponseView response = this.sharedState.getTokens().getInitResponse();
        String endpoint = DeviceIdGenerator.coalesce(((SessionProfileImpl) this.sharedState.getSession()).getStoredEndpoint(), this.settings.getEndpoint());
        InstanceInfoImpl endpointInfo = (InstanceInfoImpl) this.stateStore.getInstanceInfo();
        synchronized (endpointInfo) {
            endpointInfo.endpoint = endpoint;
        }
        InstanceInfo instanceInfo = this.stateStore.getInstanceInfo();
        String instanceId;
        // The instance id is chosen by coalesce from the stored and default session ids, read
        // while holding the controller lock.
        synchronized (this) {
            instanceId = DeviceIdGenerator.coalesce(((SessionProfileImpl) this.sharedState.getSession()).getStoredInstanceId(), ((SessionProfileImpl) this.sharedState.getSession()).getDefaultInstanceId());
        }
        InstanceInfoImpl instanceIdInfo = (InstanceInfoImpl) instanceInfo;
        synchronized (instanceIdInfo) {
            instanceIdInfo.instanceId = instanceId;
        }
        InstanceInfo configInfo = this.stateStore.getInstanceInfo();
        String configValue = ((InitResponseConfig) response.getConfig()).b();
        // When the m_2.E check is true, remoteConfigValue is stored as null instead of the string.
        if (m_2.E(configValue)) {
            configValue = null;
        }

        InstanceInfoImpl configInfoImpl = (InstanceInfoImpl) configInfo;
        synchronized (configInfoImpl) {
            configInfoImpl.remoteConfigValue = configValue;
        }
        ((InstanceInfoImpl) this.stateStore.getInstanceInfo()).setInstallInfo(this.sharedState.getAttributes().getInstallInfo());
        this.stateStore.setPrivacyDatapoints(((InitResponsePrivacy) response.getPrivacy()).c());
        this.stateStore.setPrivacyEvents(((InitResponsePrivacy) response.getPrivacy()).b());
        // Each failed response check adds its payload types. For example, if only the sessions and
        // install checks fail, the list passed on is SessionBegin, SessionEnd, Update.
        ArrayList<PayloadType> disabledTypes = new ArrayList<>();
        if (!((InitResponseSessions) response.getSessions()).d()) {
            disabledTypes.add(PayloadType.SessionBegin);
            disabledTypes.add(PayloadType.SessionEnd);
        }

        if (!((InitResponsePushNotifications) response.getPushNotifications()).c()) {
            disabledTypes.add(PayloadType.PushTokenAdd);
            disabledTypes.add(PayloadType.PushTokenRemove);
        }

        if (!((InitResponseInstall) response.getInstall()).c()) {
            disabledTypes.add(PayloadType.Update);
        }

        if (!((InitResponseInternalLogging) response.getInternalLogging()).b()) {
            disabledTypes.add(PayloadType.InternalLogging);
        }

        if (!((InitResponseAttribution) response.getAttribution()).c()) {
            disabledTypes.add(PayloadType.GetAttribution);
        }

        this.stateStore.setDisabledPayloadTypes(disabledTypes);
        this.stateStore.setPrivacyIdentifiers(((InitResponsePrivacy) response.getPrivacy()).d());
        this.stateStore.setPrivacyIdentityLinks(((InitResponsePrivacy) response.getPrivacy()).e());
        ((InstanceInfoImpl) this.stateStore.getInstanceInfo()).setLaunchTimeMillis(((SessionProfileImpl) this.sharedState.getSession()).getLaunchTimeMillis());
        ((InstanceInfoImpl) this.stateStore.getInstanceInfo()).setDeviceId(this.sharedState.getIdentity().getDeviceId());
        ((InstanceInfoImpl) this.stateStore.getInstanceInfo()).setIdentityLinks(this.sharedState.getAttributes().getIdentityLinks());
        ((InstanceInfoImpl) this.stateStore.getInstanceInfo()).setInstallAttribution(this.sharedState.getAttributes().installAttribution);
        ((ProfileInfoImpl) this.stateStore.getProfileInfo()).setSessionState(this.sharedState.getAttributes().getSessionState());
        ((ProfileInfoImpl) this.stateStore.getProfileInfo()).setPushState(this.sharedState.getAttributes().getPushState());
        ((ProfileInfoImpl) this.stateStore.getProfileInfo()).setCustomDeviceIdentifiers(this.sharedState.getAttributes().getCustomDeviceIdentifiers());
        ((ProfileInfoImpl) this.stateStore.getProfileInfo()).setAppLimitAdTracking(this.sharedState.getAttributes().isAppLimitAdTracking());
        // Networking settings go to this controller's NetworkSettings, while applyUrls is static
        // on PayloadType, so the new URLs apply to every payload type.
        this.networkSettings.apply(((InitResponseNetworking) response.getNetworking()).b());
        PayloadType.applyUrls(((InitResponseNetworking) response.getNetworking()).e());
        // Remote profiles and the _alat and _dlat flags are set in the consent registry before its
        // deny lists are read, so the copied lists reflect them.
        this.consentStore.setRemoteProfiles(((InitResponsePrivacy) response.getPrivacy()).g());
        this.consentStore.setFlag("_alat", this.sharedState.getAttributes().isAppLimitAdTracking());
        this.consentStore.setFlag("_dlat", ((ProfileInfoImpl) this.stateStore.getProfileInfo()).isDeviceLimitAdTracking());
        this.stateStore.setKeyDenyList(this.consentStore.getKeyDenyList());
        this.stateStore.setIdDenyList(this.consentStore.getIdDenyList());
        ((DebugLocationBinding) this.settings.settingsSource).setSleeping(this.consentStore.isSleeping());
        // Run after the new response is in place, since the consent JSON and _gdpr depend on the
        // response's consent settings.
        this.updateGdprState();
        this.stateStore.setInitStatus(this.sharedState.getTokens().getInitStatus());
    }

    /**
     * Drops the head whether or not it finished and tries the next one. On an empty queue, poll
     * returns null and nothing starts.
     */
    public final void finishTask(final ArrayDeque<Task> target) {
        target.poll();
        this.startNextTask(target);
    }

    /**
     * Reconciles the settings source with stored profile values while holding the settings-source
     * lock, then subscribes to each registry or listener list so later changes arrive through the
     * callbacks. Tasks queued here are not started; they wait for startNextTask or startAllQueues.
     */
    public final void loadInstallState() {
        ProfileInstall source = this.settings.settingsSource;
        synchronized (source) {
            // Registered custom device ids are merged into the stored set and persisted; the
            // merged set is then written back to the registry. For example, stored a and
            // registered b leave both sides holding a and b.
            JsonObjectView customIds = this.sharedState.getAttributes().getCustomDeviceIdentifiers();
            DebugLocationBinding binding = (DebugLocationBinding) source;
            IdentifierRegistry deviceIdRegistry = (IdentifierRegistry) binding.getCustomDeviceIdRegistry();
            boolean hasRegisteredIds;
            synchronized (deviceIdRegistry) {
                hasRegisteredIds = deviceIdRegistry.values.length() > 0;
            }
            if (hasRegisteredIds) {
                IdentifierRegistry registeredIdRegistry = (IdentifierRegistry) binding.getCustomDeviceIdRegistry();
                JsonObjectView registeredIds;
                synchronized (registeredIdRegistry) {
                    registeredIds = registeredIdRegistry.values.copy();
                }
                customIds.putAll(registeredIds);
                AttributesProfile attributes = this.sharedState.getAttributes();
                synchronized (attributes) {
                    attributes.customDeviceIdentifiers = customIds;
                    ((PreferenceProfileStorage) attributes.storage).putJson("install.custom_device_identifiers", customIds);
                }
            }
            ((IdentifierRegistry) binding.getCustomDeviceIdRegistry()).setValues(customIds);
            IdentifierRegistry deviceIdListeners = (IdentifierRegistry) ((DebugLocationBinding) this.settings.settingsSource).getCustomDeviceIdRegistry();
            deviceIdListeners.listeners.remove(this);
            deviceIdListeners.listeners.add(this);

            // a stored value that differs from the requested one is sent as an update
            boolean appLimitAdTracking = this.sharedState.getAttributes().isAppLimitAdTracking();
            // If no value was requested, the source takes the stored value so both sides match.
            if (binding.hasAppLimitAdTracking() && binding.getAppLimitAdTracking() != appLimitAdTracking) {
                ConsentUpdateTask updateTask = new ConsentUpdateTask(this, this.sharedState, this.settings, this.stateStore, this.payloadBuilder, binding.getAppLimitAdTracking());
                this.consentTasks.offer(updateTask);
            } else {
                binding.setAppLimitAdTracking(appLimitAdTracking);
            }
            DebugLocationBinding updateBinding = (DebugLocationBinding) this.settings.settingsSource;
            updateBinding.consentUpdateListeners.remove(this);
            updateBinding.consentUpdateListeners.add(this);

            JsonObjectView identityLinks = this.sharedState.getAttributes().getIdentityLinks();
            // Links present in the registry but differing from storage become IdentityLinkTasks,
            // one per key with a string value; keys whose value is not a string are skipped.
            if (((IdentifierRegistry) binding.getIdentityLinkRegistry()).hasValues()) {
                JsonObjectView registeredLinks = ((IdentifierRegistry) binding.getIdentityLinkRegistry()).getValues();
                JsonObjectView newLinks = identityLinks.diff(registeredLinks);
                identityLinks.putAll(registeredLinks);
                for (String key : newLinks.keys()) {
                    String linkValue = newLinks.getString(key, null);
                    if (linkValue == null) {
                        continue;
                    }
                    IdentityLinkTask linkTask = new IdentityLinkTask(this, this.sharedState, this.settings, this.stateStore, this.payloadBuilder, key, linkValue);
                    this.identityLinkTasks.offer(linkTask);
                }
            }
            ((IdentifierRegistry) binding.getIdentityLinkRegistry()).setValues(identityLinks);
            IdentifierRegistry linkListeners = (IdentifierRegistry) ((DebugLocationBinding) this.settings.settingsSource).getIdentityLinkRegistry();
            linkListeners.listeners.remove(this);
            linkListeners.listeners.add(this);

            // Profiles and flags set on the settings source before this call are replayed into the
            // consent registry.
            for (PrivacyProfile privacyProfile : (ArrayList<PrivacyProfile>) (ArrayList) binding.getPrivacyProfiles()) {
                this.consentStore.registerProfile(privacyProfile);
            }
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) binding.getPrivacyFlags()).entrySet()) {
                this.consentStore.setFlag((String) entry.getKey(), (Boolean) entry.getValue());
            }
            DebugLocationBinding privacyBinding = (DebugLocationBinding) this.settings.settingsSource;
            privacyBinding.privacyProfileListeners.remove(this);
            privacyBinding.privacyProfileListeners.add(this);

            // The session remembers whether the override endpoint was in use on the previous run,
            // which is compared with the current setting below.
            boolean overrideWasEnabled = ((SessionProfileImpl) this.sharedState.getSession()).isOverrideEnabled();
            SessionProfile session = this.sharedState.getSession();
            boolean useOverride = this.settings.hasOverrideEndpoint() && this.settings.useOverride;
            ((SessionProfileImpl) session).setOverrideEnabled(useOverride);
            // leaving the override endpoint discards the attribution it produced
            if (this.settings.hasOverrideEndpoint() && overrideWasEnabled && !this.settings.useOverride) {
                // For example, a previous run on the override endpoint followed by useOverride
                // false clears the attribution time to 0 and replaces the stored attribution.
                this.sharedState.getAttributes().setAttributionTimeMillis(0L);
                this.sharedState.getAttributes().setInstallAttribution(InstallAttributionResponse.d());
            }
            DebugLocationBinding stateBinding = (DebugLocationBinding) this.settings.settingsSource;
            stateBinding.stateListeners.remove(this);
            stateBinding.stateListeners.add(this);

            // An answered state from the settings source overwrites the stored one and is
            // timestamped now; NOT_ANSWERED leaves storage as it was. The source then receives the
            // stored state so both agree.
            if (((DebugLocationBinding) this.settings.settingsSource).getConsentState() != ConsentState.NOT_ANSWERED) {
                this.sharedState.getTimer().setConsentState(((DebugLocationBinding) this.settings.settingsSource).getConsentState());
                this.sharedState.getTimer().setConsentStateTimeMillis(System.currentTimeMillis());
            }
            ProfileInstall consentSource = this.settings.settingsSource;
            ConsentState storedConsentState = this.sharedState.getTimer().getConsentState();
            ((DebugLocationBinding) consentSource).setConsentState(storedConsentState);
            DebugLocationBinding consentBinding = (DebugLocationBinding) this.settings.settingsSource;
            consentBinding.consentStateListeners.remove(this);
            consentBinding.consentStateListeners.add(this);
        }
    }

    /**
     * Kicks each queue's head in a fixed order; a queue whose head is not ready, or whose head is
     * completed, is skipped.
     */
    public final void startAllQueues() {
        this.startNextTask(this.sessionTasks);
        this.startNextTask(this.eventTasks);
        this.startNextTask(this.consentTasks);
        this.startNextTask(this.identityLinkTasks);
        this.startNextTask(this.deviceTasks);
        this.startNextTask(this.attributionTasks);
    }

    /**
     * Before the first start, it prepares the rotation URL state for the Init payload. Stored id,
     * index and rotated flag are copied onto PayloadType.Init, today's variation is looked up by
     * the UTC date as an eight-digit yyyyMMdd integer, and the adjusted values are written back to
     * the tokens. initTask.start() is called on every invocation, even if init had already
     * started.
     */
    public final void startInit() {
        if (!this.initTask.isStarted()) {
            PayloadType type = PayloadType.Init;
            InitProfile idTokens = this.sharedState.getTokens();
            int rotationUrlId;
            synchronized (idTokens) {
                rotationUrlId = idTokens.rotationUrlId;
            }
            InitProfile indexTokens = this.sharedState.getTokens();
            int rotationUrlIndex;
            synchronized (indexTokens) {
                rotationUrlIndex = indexTokens.rotationUrlIndex;
            }
            InitProfile rotatedTokens = this.sharedState.getTokens();
            boolean rotationUrlRotated;
            synchronized (rotatedTokens) {
                rotationUrlRotated = rotatedTokens.rotationUrlRotated;
            }
            // The rotation fields and the variation lookup are handled under the PayloadType lock
            // so the three values change together.
            synchronized (type) {
                type.rotationUrlId = rotationUrlId;
                type.rotationUrlIndex = rotationUrlIndex;
                type.rotationUrlRotated = rotationUrlRotated;
                Date date = new Date(System.currentTimeMillis());
                DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                int today = DeviceIdGenerator.parseInt(format.format(date), 0);
                RotationUrlApi rotationUrl = type.rotationUrl;
                // RotationUrl.b() is used when the payload type has no rotation URL. With no
                // variation for today, all three values reset to 0, 0 and false.
                RotationUrlVariationApi variationApi = (rotationUrl == null ? RotationUrl.b() : rotationUrl).getVariation(today);
                if (variationApi == null) {
                    type.rotationUrlId = 0;
                    type.rotationUrlIndex = 0;
                    type.rotationUrlRotated = false;
                } else {
                    RotationUrlVariation variation = (RotationUrlVariation) variationApi;
                    int variationId = variation.a();
                    // a new variation starts again from its first url
                    if (rotationUrlId != variationId) {
                        type.rotationUrlId = variationId;
                        type.rotationUrlIndex = 0;
                        type.rotationUrlRotated = false;
                    }
                    // The index wraps when it runs past the variation's URL list; for example,
                    // index 3 with 3 URLs becomes 0.
                    if (type.rotationUrlIndex >= variation.b().length) {
                        type.rotationUrlIndex = 0;
                    }
                }
            }
            InitProfile idTarget = this.sharedState.getTokens();
            int newRotationUrlId;
            synchronized (type) {
                newRotationUrlId = type.rotationUrlId;
            }
            idTarget.setRotationUrlId(newRotationUrlId);
            InitProfile indexTarget = this.sharedState.getTokens();
            int newRotationUrlIndex;
            synchronized (type) {
                newRotationUrlIndex = type.rotationUrlIndex;
            }
            indexTarget.setRotationUrlIndex(newRotationUrlIndex);
            InitProfile rotatedTarget = this.sharedState.getTokens();
            boolean newRotationUrlRotated;
            synchronized (type) {
                newRotationUrlRotated = type.rotationUrlRotated;
            }
            rotatedTarget.setRotationUrlRotated(newRotationUrlRotated);
            // The log line reports whether the init task is ready, which decides if a new init
            // request goes out.
            LogUtil.log(LOG, StringBuilders.of("A new kvinit ").append(this.initTask.isReady() ? "will" : "will not").append(" be sent").toString());
        }

        this.initTask.start();
    }

    public final synchronized void enqueueEvent(@NonNull EventData event) {
        // Events join their queue in arrival order and start immediately only when the queue was
        // empty or its head is waiting to start.
        EventTask eventTask = new EventTask(this, this.sharedState, this.settings, this.stateStore, this.payloadBuilder, event);
        this.eventTasks.offer(eventTask);
        this.startNextTask(this.eventTasks);
    }

    public final synchronized void updateSessionState(@NonNull JsonObjectView data) {
        // Merges the given entries into copy() of the stored session data and saves the result
        // through setSessionData.
        AttributesProfile attributes = this.sharedState.getAttributes();
        JsonObjectView sessionData;
        synchronized (attributes) {
            sessionData = attributes.sessionData;
        }
        JsonObjectView updated = sessionData.copy();
        updated.putAll(data);
        this.sharedState.getAttributes().setSessionData(updated);
    }

    public final synchronized void updateDeviceData(@NonNull JsonObjectView data) {
        // Merges the given entries into copy() of the stored device data and saves the result
        // through setDeviceData.
        IdentityProfile identity = this.sharedState.getIdentity();
        JsonObjectView deviceData;
        synchronized (identity) {
            deviceData = identity.deviceData;
        }
        JsonObjectView updated = deviceData.copy();
        updated.putAll(data);
        this.sharedState.getIdentity().setDeviceData(updated);
    }

    @Override
    public final synchronized void onResumed() {
    }

    @Override
    public final synchronized void onStopped() {
    }

    public final synchronized void register() {
        // Passes this controller to loadProfile, which requires the controller to implement that
        // method's callback parameter type.
        this.sharedState.loadProfile(this);
    }

}
