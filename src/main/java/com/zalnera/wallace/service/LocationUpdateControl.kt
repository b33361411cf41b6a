/*
 * Decides whether location tracking runs and wires the location reader, step counter, activity
 * recognition, sleep logic and upload queue together. Construction builds the sleep logic on its
 * own single-thread executor, registers for process lifecycle events and hooks the buffer, reader,
 * upload queue and connectivity streams. Fixes go from the reader's listener to the location
 * stream and the sleep logic, which buffers them for upload; detected activities also feed the
 * sleep logic. Each sleep state change picks a reader mode or stops updates and arms or clears a
 * step watchdog. updateTracking is the single decision point, re-run on foreground changes,
 * connectivity or provision changes, scheduled wake-ups and explicit start or stop requests.
 */
package com.zalnera.wallace.service

import android.content.Context
import android.location.Location
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.location.AccelerometerListener
import app.location.ActivityRecognition
import app.location.ActivityRecognitionState
import app.location.AppExecutor
import app.location.ConnectivityMonitor
import app.location.ErrorNotificationTask
import app.location.LocationBuffer
import app.location.LocationErrorNotifier
import app.location.LocationReader
import app.location.LocationSleepLogic
import app.location.LocationUploadQueue
import app.location.StepCounterListener
import app.location.StopLocationUpdates
import app.location.UploadStatistics
import app.location.permissions.LocationPermissionsManager
import app.logging.DistinctLiveData
import app.logging.Logger2
import app.logging.RemoteLog
import app.repository.ConfigRepository
import app.repository.SavedLocationRepository
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.utils.Keys
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Control location tracking and handle upload task. This is the central point to activate / deactivate
 * GPS tracking and handles all flow of information between sensors and automatically starts background
 * threads to do the processing and data upload
 */
class LocationUpdateControl(
        val context: Context,
        private val locationReader: LocationReader,
        val appExecutor: AppExecutor,
        val locationUploadQueue: LocationUploadQueue,
        locationBuffer: LocationBuffer,
        val configRepository: ConfigRepository,
        private val locationStatisticsManager: UploadStatistics,
        private val activityRecognitionState: ActivityRecognitionState,
        val stepCounter: StepCounterListener,
        orientationSensor: AccelerometerListener,
        savedLocationRepository: SavedLocationRepository,
        val locationErrorNotification: LocationErrorNotifier,
        val locationPermissionsManager: LocationPermissionsManager,
        connectivityStatus: ConnectivityMonitor
) : DefaultLifecycleObserver {
    var started = false

    /**
     * Set by the application once it has hooked into the streams and the update source.
     */
    var initialised = false

    /**
     * Set whenever the app goes to the background or foreground
     */
    private val foreground = DistinctLiveData(false)

    /**
     * Flag whether location tracking has been requested by the app
     */
    private val locationRequested = DistinctLiveData(false)

    /**
     * Human readable log of the activity of the app with rough time markers
     */
    val debugLog = DistinctLiveData("")

    /**
     * These expose the same instances as the private fields, so observers see every value set
     * here.
     */
    val foregroundState: DistinctLiveData<Boolean> = foreground

    val locationRequestedState: DistinctLiveData<Boolean> = locationRequested

    val debugLogState: DistinctLiveData<String> = debugLog

    //region Uploads

    val uploadRewardsAddress = locationUploadQueue.addressState

    val uploadWalletId = locationUploadQueue.walletIdState

    val uploadUserId = locationUploadQueue.userIdState

    //endregion

    private val handler = Handler()

    // Forwards warnings and errors to the remote log and appends every message to the debug log
    class DebugLogger(private val control: LocationUpdateControl) : Logger2 {
        private val remoteLog = RemoteLog()
        val remoteLogAccess: RemoteLog
            get() = remoteLog
        private val mTimeFormatter = SimpleDateFormat("HH:mm", Locale.US)
        // SimpleDateFormat is not thread-safe and the loggers may be called from several threads,
        // so formatting is serialized on the formatter itself; the result looks like 14:05.
        fun time(): String = synchronized(mTimeFormatter) { mTimeFormatter.format(System.currentTimeMillis()) }
        override fun logWarning(tag: String?, message: String, throwable: Throwable?) {
            remoteLog.logWarning(tag, message, throwable)
            // postValue rather than setValue lets this run off the main thread; debugLog holds
            // only the latest line, replacing the previous message.
            control.debugLog.postValue("${time()} W: $message")
        }

        override fun logError(tag: String, message: String, throwable: Throwable?) {
            remoteLog.logError(tag, message, throwable)
            control.debugLog.postValue("${time()} E: $message")
        }

        // Debug and info messages go only to debugLog; only warnings and errors also reach the
        // remote log.
        override fun logDebug(tag: String?, message: String) {
            control.debugLog.postValue("${time()} D: $message")
        }

        override fun logInfo(tag: String?, message: String) {
            control.debugLog.postValue("${time()} I: $message")
        }
    }

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * textual order, and init hands this logger to the sleep logic, buffer and reader.
     */
    val logger = DebugLogger(this)

    /**
     * Assigned in init, where the sleep logic gets its own executor.
     */
    val locationProcessor: LocationSleepLogic

    /**
     * Each fix the control gets and each sleep state it moves to, for whoever follows them.
     */
    val streams = LocationStreams()

    /**
     * The source of the fixes; its listener hands them to the control.
     */
    val updateSource = LocationUpdateSource(locationReader)

    init {
        // A single-thread executor runs tasks one at a time in submission order, so the sleep
        // logic's work stays serialized.
        val executor = Executors.newSingleThreadExecutor()
        locationProcessor = LocationSleepLogic(executor, appExecutor, logger, locationBuffer, savedLocationRepository)
        // Process-level onStart and onStop below track whether any activity is visible, not one
        // screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Batches the buffer releases are handed straight to the upload queue.
        locationBuffer.uploadBuffer = { locations -> locationUploadQueue.queue(locations) }
        locationBuffer.logger = logger
        locationReader.logger = logger

        // The new state is published before the reader mode changes; for example BURST requests
        // GPS_BURST, while MONITORING and UNKNOWN stop updates instead of choosing a mode.
        locationProcessor.stateCallback = { newState ->
            logger.logDebug("LocationUpdateControl", "Changing gps refresh interval to $newState")
            streams.statusStream.publish(newState)
            val shouldStop: Boolean = when (newState) {
                LocationSleepLogic.SleepState.ACTIVE -> {
                    locationReader.requestMode(LocationReader.LocationMode.GPS_ACTIVE)
                    false
                }
                LocationSleepLogic.SleepState.DEEP_SLEEP -> {
                    locationReader.requestMode(LocationReader.LocationMode.GPS_DEEP_SLEEP)
                    false
                }
                LocationSleepLogic.SleepState.BURST -> {
                    locationReader.requestMode(LocationReader.LocationMode.GPS_BURST)
                    false
                }
                LocationSleepLogic.SleepState.MONITORING,
                LocationSleepLogic.SleepState.UNKNOWN -> {
                    // Stop updates
                    true
                }
            }
            if (shouldStop) {
                // The stop is run through the reader's executor on the main thread rather than
                // called directly from this callback.
                locationReader.appExecutor.runOnMainThread(StopLocationUpdates(locationReader))
            }
            if (newState == LocationSleepLogic.SleepState.DEEP_SLEEP) {
                // Wake up again once 50 more steps have been counted
                stepCounter.setSleepWatchdog(50) {
                    restartTracking()
                }
            } else {
                // Every state other than DEEP_SLEEP clears the watchdog, so counted steps can only
                // force a restart from deep sleep.
                stepCounter.clearSleepWatchdog()
            }
        }
        // The sleep logic reports when it next wants to be woken; scheduling replaces any wake-up
        // already pending.
        locationProcessor.wakeCallback = { timestamp -> scheduleNextWakeUp(timestamp) }

        locationUploadQueue.uploadDeviceId = Keys.proProvisionKey()
        locationUploadQueue.logger = logger
        // Loading the identity reads the config repository, so it is kept off the main thread.
        appExecutor.runOffMainThread {
            locationUploadQueue.loadIdentity(configRepository)
        }

        // Network or provision change
        val attachListener = Observer<Any?> { updateTracking() }
        // Both flows share one observer; any emission re-evaluates tracking against the current
        // state rather than using the emitted value.
        connectivityStatus.networkAvailableFlow.observeForever(attachListener)
        connectivityStatus.provisionAvailableFlow.observeForever(attachListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        // In the background updateTracking keeps tracking alive through the foreground service and
        // shows the error notification.
        foreground.setValue(false)
        updateTracking()
        locationErrorNotification.appExecutor.runOffMainThread(ErrorNotificationTask(locationErrorNotification))
    }

    override fun onStart(owner: LifecycleOwner) {
        foreground.setValue(true)
        locationErrorNotification.setIgnoringBackgroundTransition(false)
        // The ad id's availability is one of the three conditions in updateTracking, so tracking
        // may only start once this callback has reported an id.
        locationUploadQueue.fetchAdvertisingId { adId: String? ->
            logger.remoteLogAccess.logDebug("LocationUpdateControl", "AdId is '${adId}'")
            FirebaseCrashlytics.getInstance().setUserId(adId ?: "null")
            (rf.c_2.b() as rf.c_2).c("User ID", adId ?: "null")
            locationErrorNotification.setAdIdAvailable(adId != null)
            appExecutor.runOnMainThread(StopLocationAction(this))
        }
        // Posted to the main thread, so it re-requests tracking every time the app returns to the
        // foreground.
        restartTracking()
    }

    /**
     * Resume or pause location tracking based on the explicit user requests and current app state
     */
    fun updateTracking() {
        // A null requested value counts as requested; for example requested true with an empty
        // rewards address gives false and tears everything down.
        val shouldTrack = locationRequestedState.value != false && !locationUploadQueue.rewardsAddress.isEmpty
                && locationErrorNotification.state.adIdAvailable
        if (shouldTrack) {
            // If the sleep logic's timestamp is already past, scheduling only logs a warning and
            // leaves nothing pending.
            scheduleNextWakeUp(locationProcessor.getNextWakeTimestamp())
            // Unlike stateCallback, which stops updates for MONITORING and UNKNOWN, a fresh start
            // maps both to GPS_ACTIVE.
            val newMode = when (locationProcessor.getState()) {
                LocationSleepLogic.SleepState.UNKNOWN,
                LocationSleepLogic.SleepState.ACTIVE -> LocationReader.LocationMode.GPS_ACTIVE
                LocationSleepLogic.SleepState.DEEP_SLEEP -> LocationReader.LocationMode.GPS_DEEP_SLEEP
                LocationSleepLogic.SleepState.BURST -> LocationReader.LocationMode.GPS_BURST
                LocationSleepLogic.SleepState.MONITORING -> LocationReader.LocationMode.GPS_ACTIVE
            }

            // Location tracking
            locationReader.listener = NewLocationFunction(this)
            // The listener is set before start so the first fix reaches it.
            locationReader.start(newMode)

            // Step counter tracking
            stepCounter.start(context, logger)

            // Activity tracking
            activityRecognitionState.start(context, logger, DetectedActivityFunction(this))

            // While visible the foreground service and error notification are not shown; in the
            // background the service is started and the notification made visible.
            if (foregroundState.value == true) {
                LocationForegroundService.requestStop(context)

                locationErrorNotification.setErrorNotificationVisible(false)
            } else {
                LocationForegroundService.requestStart(context)
                locationErrorNotification.setErrorNotificationVisible(true)
            }
        } else {
            locationErrorNotification.setErrorNotificationVisible(false)
            LocationForegroundService.requestStop(context)

            // Disable location tracking
            locationReader.stop()

            // Disable step counter
            stepCounter.stop()

            // Disable activity tracking
            activityRecognitionState.stop()

            // A null token removes every pending callback, so no scheduled wake-up can turn
            // tracking back on.
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Schedules a tracking update at the given timestamp, replacing any pending one
     */
    fun scheduleNextWakeUp(triggeredAt: Long) {
        // Clearing everything first keeps at most one wake-up pending.
        handler.removeCallbacksAndMessages(null)

        val now = System.currentTimeMillis()
        val diff = triggeredAt - now
        // For example a triggeredAt 5 ms in the past gives diff = -5, so the method returns with
        // nothing scheduled until another call.
        if (diff <= 0) {
            logger.logWarning("LocationUpdateControl", "Requested future event timestamp in the past!!! ${diff}", null)
            return
        }
        // Integer division is only for the log: 90500 ms prints as 90s, while postDelayed still
        // waits the full 90500 ms.
        val diffSeconds = diff / 1000

        logger.logDebug("LocationUpdateControl", "Next wake up event in ${diffSeconds}s")

        handler.postDelayed({
            updateTracking()
        }, diff)
    }


    fun setRewardsAddress(newRewardsAddress: RewardsAddress, walletId: WalletId) {
        appExecutor.runOnMainThread {
            // Equal addresses make this a no-op, so a new walletId with the same address is not
            // stored.
            if (locationUploadQueue.rewardsAddress != newRewardsAddress) {
                locationUploadQueue.updateIdentity(newRewardsAddress, walletId, null)
                debugLog.setValue("Changed address to '$newRewardsAddress' $walletId")
                appExecutor.runOffMainThread(StartLocationUpdatesAction(this))
                // A newly set non-empty address can satisfy the address condition in
                // updateTracking and start tracking.
                updateTracking()
            }
        }
    }

    /**
     * Resets the wake up time of the sleep logic, requests location tracking and updates the tracking state
     */
    fun restartTracking() {
        // The live data's setValue must run on the main thread, so this is posted there and can be
        // called from the step watchdog or any other thread.
        appExecutor.runOnMainThread {
            locationProcessor.updateWakeTimestamp()
            // This will force a location request
            locationRequested.setValue(true)
            updateTracking()
        }
    }

    /**
     * Tracking is no longer requested (the notification's Stop), until restartTracking asks
     * for it again.
     */
    fun stopTracking() {
        // Requested false makes shouldTrack false, which stops the reader, sensors, foreground
        // service and pending wake-ups; onStart requests tracking again via restartTracking.
        appExecutor.runOnMainThread {
            locationRequested.setValue(false)
            updateTracking()
        }
    }

    /**
     * Runs on whichever thread the reader delivers fixes from; the fix is published to followers
     * before the sleep logic sees it.
     */
    private class NewLocationFunction(private val control: LocationUpdateControl) : Function2<Location, Double, Unit> {
        override fun invoke(loc: Location, speedLimit: Double) {
            control.logger.logDebug("LocationUpdateControl", "New position accuracy ${loc.accuracy}")
            control.streams.locationStream.publish(loc)

            // Forward event to processor
            control.locationProcessor.updateLocation(loc, speedLimit)
        }
    }

    private class DetectedActivityFunction(private val control: LocationUpdateControl)
        : Function1<ActivityRecognition.ActivityType, Unit> {
        override fun invoke(activityType: ActivityRecognition.ActivityType) {
            // The activity is recorded for upload statistics first, then passed with the current
            // time to the sleep logic, which may change state and fire stateCallback.
            control.locationStatisticsManager.detectedState = activityType
            control.locationProcessor.updateSleepState(
                System.currentTimeMillis(),
                activityType
            )
        }
    }
}
