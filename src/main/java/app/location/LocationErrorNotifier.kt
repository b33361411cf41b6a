package app.location

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import app.logging.DistinctLiveData
import com.zalnera.wallace.R
import support.BaseLock

/**
 * Keeps what stands in the way of location tracking (permissions, power and data savers, GPS, the
 * advertising id) and, while tracking runs in the background, tells the user about it with a
 * notification.
 */
class LocationErrorNotifier(
    private val context: Context,
    val appExecutor: AppExecutor,
) {
    /**
     * A snapshot of the flags, as observers get it.
     */
    data class LocationStatus(
        val notificationPostingAllowed: Boolean,
        val activityAllowed: Boolean,
        val optimizingBattery: Boolean,
        val dataSaverOn: Boolean,
        val batterySaverOn: Boolean,
        val adIdAvailable: Boolean,
        val locationForegroundAllowed: Boolean,
        val locationBackgroundAllowed: Boolean,
        val gpsEnabled: Boolean,
        val ignoringBackgroundTransition: Boolean,
        val errorNotificationVisible: Boolean,
    ) {
        /**
         * True while something keeps locations from being recorded or uploaded.
         */
        val hasProblem: Boolean
            get() = !notificationPostingAllowed || !activityAllowed || optimizingBattery || dataSaverOn ||
                batterySaverOn || !adIdAvailable || !locationForegroundAllowed || !locationBackgroundAllowed || !gpsEnabled
    }

    /**
     * The flags themselves. Writers hold the lock while they change a flag and take the snapshot
     * they then publish; nothing counts as a problem before it has been checked, except the ad id,
     * which tracking waits for.
     */
    class LocationState : BaseLock() {
        var notificationPostingAllowed = true
        var activityAllowed = true
        var optimizingBattery = false
        var dataSaverOn = false
        var batterySaverOn = false
        var adIdAvailable = false
        var locationForegroundAllowed = true
        var locationBackgroundAllowed = true
        var gpsEnabled = true
        var ignoringBackgroundTransition = false
        var errorNotificationVisible = false

        fun snapshot() = LocationStatus(
            notificationPostingAllowed, activityAllowed, optimizingBattery, dataSaverOn, batterySaverOn,
            adIdAvailable, locationForegroundAllowed, locationBackgroundAllowed, gpsEnabled,
            ignoringBackgroundTransition, errorNotificationVisible
        )
    }

    val state = LocationState()

    private val status = DistinctLiveData(state.snapshot())

    val statusView: LiveData<LocationStatus> = status

    /**
     * Posted, since the flags change on any thread.
     */
    fun publishStatus(newStatus: LocationStatus) {
        status.postValue(newStatus)
    }

    private fun update(change: LocationState.() -> Unit) {
        synchronized(state) {
            state.change()
            state.snapshot()
        }.let { publishStatus(it) }
    }

    fun setLocationForegroundAllowed(allowed: Boolean) = update { locationForegroundAllowed = allowed }

    fun setLocationBackgroundAllowed(allowed: Boolean) = update { locationBackgroundAllowed = allowed }

    fun setGpsEnabled(enabled: Boolean) = update { gpsEnabled = enabled }

    fun setAdIdAvailable(available: Boolean) = update { adIdAvailable = available }

    /**
     * Set while the app itself sends the user to a settings screen, so that leaving the app for it
     * raises no error notification.
     */
    fun setIgnoringBackgroundTransition(ignoring: Boolean) = update { ignoringBackgroundTransition = ignoring }

    /**
     * The error notification may show only while tracking runs in the background.
     */
    fun setErrorNotificationVisible(visible: Boolean) {
        update { errorNotificationVisible = visible }
        if (!visible) dismiss()
    }

    /**
     * Shows the error notification when tracking runs in the background with a problem the user
     * has to solve, and removes it otherwise.
     */
    fun updateErrorNotification() {
        val current = synchronized(state) { state.snapshot() }
        if (current.errorNotificationVisible && !current.ignoringBackgroundTransition && current.hasProblem) {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val builder = NotificationCompat.Builder(context, "channel_01")
                .setContentTitle(context.getString(R.string.location_error_notification_title))
                .setContentText(context.getString(R.string.location_error_notification_text))
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setAutoCancel(true)
            if (launch != null) {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            }
            NotificationChannels.createNotificationChannels(context)
            manager().notify(ERROR_NOTIFICATION_ID, builder.build())
        } else {
            dismiss()
        }
    }

    fun dismiss() {
        manager().cancel(ERROR_NOTIFICATION_ID)
    }

    private fun manager() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        // The foreground service's notification is 1.
        private const val ERROR_NOTIFICATION_ID = 2
    }
}
