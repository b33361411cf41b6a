package app.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.logging.Logger2
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity

/**
 * Turns Play services' activity recognition on and off: registers the TransitionsReceiver of
 * [recognition] and asks for the transitions it maps.
 */
class ActivityRecognitionState(private val recognition: ActivityRecognition) {
    private var receiver: ActivityRecognition.TransitionsReceiver? = null
    private var context: Context? = null

    fun start(context: Context, logger: Logger2, listener: (ActivityRecognition.ActivityType) -> Unit) {
        recognition.logger = logger
        recognition.listener = listener
        if (receiver != null) return
        val app = context.applicationContext
        val transitionsReceiver = recognition.TransitionsReceiver()
        val filter = IntentFilter(TRANSITIONS_RECEIVER_ACTION)
        // Play services sends the transitions from its own process.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(transitionsReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            app.registerReceiver(transitionsReceiver, filter)
        }
        receiver = transitionsReceiver
        this.context = app
        // Mutable, so that Play services can put the transition result into it.
        val pendingIntent = PendingIntent.getBroadcast(
            app, 0, Intent(TRANSITIONS_RECEIVER_ACTION).setPackage(app.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
        )
        recognition.pendingIntent = pendingIntent
        val client = com.google.android.gms.location.ActivityRecognition.getClient(app)
        recognition.client = UnregisterActivityUpdates(recognition, logger, client)
        try {
            client.requestActivityTransitionUpdates(ActivityTransitionRequest(transitions()), pendingIntent)
                .addOnFailureListener { e -> logger.logWarning(TAG, "Activity transitions not available", e) }
        } catch (e: SecurityException) {
            logger.logError(TAG, "No permission for activity recognition", e)
        }
    }

    fun stop() {
        recognition.client?.invoke()
        recognition.client = null
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
        recognition.pendingIntent = null
    }

    private fun transitions() = listOf(
        DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE, DetectedActivity.ON_FOOT,
        DetectedActivity.STILL, DetectedActivity.WALKING, DetectedActivity.RUNNING
    ).map {
        ActivityTransition.Builder()
            .setActivityType(it)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            .build()
    }

    companion object {
        private const val TAG = "ActivityRecognition"
    }
}
