package com.zalnera.wallace.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.debug_location.DebugLocationActivity
import com.zalnera.wallace.presentation.splash.SplashActivity
import app.location.LocationStopTask
import app.location.LocationUploadQueue
import app.location.NotificationChannels
import app.logging.RemoteLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 *
 * Performs location updates as a Foreground Service.
 *
 */

class LocationForegroundService : Service() {

    companion object {

        /**
         * Set by onCreate and cleared by onDestroy. requestStop sends its intent only while this
         * is true, so a stop request never starts a fresh service just to close it.
         */
        var running: Boolean = false

        fun getLogger() = loggerLazy.value

        private val loggerLazy =
                lazy { RemoteLog() }

        /**
         * Sets running before the service is created, and starts it in the foreground; a service
         * already running is left as it is.
         */
        fun requestStart(appContext: Context) {
            if (!running) {
                getLogger().logDebug("LocationForegroundService", "Requesting service to start")
                running = true
                ContextCompat.startForegroundService(appContext, Intent(appContext, LocationForegroundService::class.java))
            }
        }

        fun requestStop(appContext: Context) {

            if (running) {
                getLogger().logDebug("LocationForegroundService", "Requesting service to stop")

                val i = Intent(appContext, LocationForegroundService::class.java)
                i.putExtra(
                        "com.zalnera.wallace.intent_close_service",
                        true
                )
                appContext.startService(i)
            }
        }
    }

    private class StartKoinHolder : KoinComponent {
        internal val locationUpdateControl by inject<LocationUpdateControl>()
    }

    private class StopKoinHolder : KoinComponent {
        internal val locationUpdateControl by inject<LocationUpdateControl>()
    }

    /**
     *
     * Called when bindService is called on this Service.
     * Unused for this service so can be ignored.
     */

    override fun onBind(intent: Intent?): IBinder? {
        getLogger().logDebug("LocationForegroundService", "onBind")
        return null
    }

    /**
     *
     * Called when this Service is first started.
     *
     * Starts location tracking and creates the Notification for this Service.
     */

    override fun onCreate() {
        super.onCreate()

        // onCreate can run without the flag already set. That case is logged as an error and the
        // flag is forced true, so later requestStop calls still reach the service.
        if (running) {
            getLogger().logDebug("LocationForegroundService", "onCreate as requested")
        } else {
            getLogger().logError("LocationForegroundService", "onCreate called but sServiceShouldBeRunning witness is false!", null)
            running = true
        }

        NotificationChannels.createNotificationChannels(this)

        val stopIntent = LocationForegroundService::class.java.let { target ->
            val i = Intent(this, target)
            // This extra marks the notification's stop button. Only this path runs
            // LocationStopTask; a close intent from requestStop only tears the service down.
            i.putExtra("com.zalnera.wallace.intent_from_stop_action", true)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras. FLAG_IMMUTABLE stops the sender from filling in the intent.
            PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // Flavor comparisons as compiled for the "play" build
        val activityIntentClass = when {
            "play" == "pre" -> DebugLocationActivity::class.java
            "play" == "dev" -> DebugLocationActivity::class.java
            LocationUploadQueue.addressWhitelisted -> DebugLocationActivity::class.java
            else -> SplashActivity::class.java
        }

        val activityIntent = activityIntentClass.let { target ->
            val i = Intent(this, target)
            PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE)
        }

        // "channel_01" must name a channel registered by createNotificationChannels above.
        val notification = NotificationCompat.Builder(this, "channel_01").apply {
            setContentIntent(activityIntent)
            addAction(NotificationCompat.Action.Builder(
                    null,
                    getString(R.string.afs_notification_open_button),
                    activityIntent
            ).build())
            addAction(NotificationCompat.Action.Builder(
                    null,
                    getString(R.string.afs_notification_stop_button),
                    stopIntent
            ).build())
            setContentTitle(getString(R.string.afs_notification_title))
            setContentText(getString(R.string.afs_notification_subtitle))
            setOngoing(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setSmallIcon(R.mipmap.ic_notification_small)
            setWhen(System.currentTimeMillis())
        }

        // The notification id must not be 0, or startForeground throws.
        startForeground(1, notification.build())

        // Tracking restarts only after the service is already in the foreground.
        StartKoinHolder().locationUpdateControl.restartTracking()
    }

    /**
     *
     * Called when this Service is being terminated.
     */

    override fun onDestroy() {
        getLogger().logDebug(
                "LocationForegroundService",
                "onDestroy"
        )

        running = false

        super.onDestroy()
    }

    /**
     *
     * Called when this Service is started using startService, including when called by a
     * notification.
     *
     * Used to handle requests to stop this Service.
     *
     * @param intent This intent used to start the Service
     * @param flags Additional data about the Service request
     * @param startId Unique ID for this Service request
     */

    override fun onStartCommand(
            intent: Intent?,
            flags: Int,
            startId: Int
    ): Int {
        getLogger().logInfo(
                "LocationForegroundService",
                "onStartCommand $intent flags $flags startId $startId"
        )

        val isStopAction = intent?.getBooleanExtra("com.zalnera.wallace.intent_from_stop_action", false) == true
        val isCloseAction = intent?.getBooleanExtra("com.zalnera.wallace.intent_close_service", false) == true

        if (isStopAction || isCloseAction) {
            getLogger().logInfo(
                    "LocationForegroundService",
                    "Got intent with isStopAction $isStopAction isCloseAction $isCloseAction"
            )

            if (isStopAction) {
                StopKoinHolder().locationUpdateControl.also {
                    // The stop work is posted to appExecutor instead of running on the main
                    // thread, where onStartCommand is called.
                    it.appExecutor.execute(LocationStopTask(it))
                }
            }

            // true also removes the ongoing notification.
            stopForeground(true)
            stopSelf()
        }

        // If the process is killed, the system does not recreate the service, so tracking resumes
        // only on an explicit start.
        return START_NOT_STICKY
    }
}
