/*
 * Stops the activity-transition updates registered under the ActivityRecognition's PendingIntent
 * when invoked; the removal completes asynchronously and its outcome is only logged.
 */
package app.location

import app.logging.Logger2 as LoggerV2
import com.google.android.gms.location.ActivityRecognitionClient

private const val TAG = "ActivityRecognition"

class UnregisterActivityUpdates(
    private val recognition: ActivityRecognition,
    private val logger: LoggerV2,
    private val activityClient: ActivityRecognitionClient
) : () -> Unit {

    override fun invoke() {
        // With no PendingIntent set, nothing is removed or logged; the field is not cleared
        // afterwards.
        recognition.pendingIntent?.let { pendingIntent ->
            logger.logInfo(TAG, "Unregistering activity transition client listener")
            activityClient.removeActivityTransitionUpdates(pendingIntent)
                .addOnSuccessListener {
                    logger.logInfo(TAG, "Activity transition client listener unregistered")
                }
                .addOnFailureListener { e ->
                    logger.logError(TAG, "Could not unregister activity transition client listener", e)
                }
        }
    }
}
