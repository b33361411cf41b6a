/*
 * Turns activity-transition broadcasts into ActivityType values for a single listener. The
 * instance holds the logger, PendingIntent and listener, and its inner TransitionsReceiver reads
 * them only when a broadcast arrives, so they can be set or replaced between broadcasts. Each
 * event in a result is mapped, logged and handed to the listener in the order the result lists it.
 */
package app.location

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.Logger2 as LoggerV2
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity

private const val TAG = "ActivityRecognition"

/**
 * Only intents with this action are decoded by TransitionsReceiver; any other action is logged as
 * an error and dropped.
 */
const val TRANSITIONS_RECEIVER_ACTION = "com.zalnera.wallaceTRANSITIONS_RECEIVER_ACTION"

class ActivityRecognition {

    var logger: LoggerV2? = null
    /**
     * Pending Intent used to monitor activity changes
     */
    var pendingIntent: PendingIntent? = null
    /**
     * Kept next to pendingIntent, which UnregisterActivityUpdates uses to remove the transition
     * updates registered with it.
     */
    var client: UnregisterActivityUpdates? = null
    /**
     * Invoked once per transition event, so a result carrying two events calls it twice; while
     * null, events are only logged.
     */
    var listener: ((ActivityType) -> Unit)? = null

    inner class TransitionsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TRANSITIONS_RECEIVER_ACTION == action) {
                // An intent with the right action but no transition result is ignored without any
                // log entry.
                if (ActivityTransitionResult.hasResult(intent)) {
                    val event = ActivityTransitionResult.extractResult(intent)!!

                    for (transitionEvent in event.transitionEvents) {
                        // Any DetectedActivity code outside these six falls back to UNKNOWN.
                        val activity = when (transitionEvent.activityType) {
                            DetectedActivity.IN_VEHICLE -> ActivityType.IN_VEHICLE
                            DetectedActivity.ON_BICYCLE -> ActivityType.ON_BICYCLE
                            DetectedActivity.ON_FOOT -> ActivityType.ON_FOOT
                            DetectedActivity.STILL -> ActivityType.STILL
                            DetectedActivity.WALKING -> ActivityType.WALKING
                            DetectedActivity.RUNNING -> ActivityType.RUNNING
                            else -> ActivityType.UNKNOWN
                        }
                        logger?.logInfo(TAG, "Changed state to $activity")

                        listener?.invoke(activity)
                    }
                }
            } else {
                logger?.logError(
                    TAG,
                    "Received an unsupported action in TransitionsReceiver: $action",
                    null
                )
            }
        }
    }

    // Activity types reported to the listener
    enum class ActivityType {
        IN_VEHICLE,
        ON_BICYCLE,
        ON_FOOT,
        STILL,
        UNKNOWN,
        WALKING,
        RUNNING,
        NOT_REALLY_STILL
    }
}
