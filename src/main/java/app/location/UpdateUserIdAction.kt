/*
 * Switches the upload queue to a new rewards user ID, restarting the queue off the main thread and
 * refreshing tracking.
 */
package app.location

import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.service.LocationUpdateControl

class UpdateUserIdAction(
    private val control: LocationUpdateControl,
    private val userId: RewardsUserId
) : () -> Unit {
    override fun invoke() {
        // An unchanged ID makes the whole action a no-op, so repeated invokes don't restart the
        // queue.
        if (control.locationUploadQueue.userId != userId) {
            control.locationUploadQueue.updateIdentity(null, null, userId)
            control.debugLog.postValue("Updated $userId")
            control.appExecutor.runOffMainThread {
                control.locationUploadQueue.start(control.configRepository)
            }
            control.updateTracking()
        }
    }
}
