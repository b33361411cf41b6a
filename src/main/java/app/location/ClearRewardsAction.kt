/*
 * Clears the rewards address, wallet and user ID on the upload queue, restarts the queue off the
 * main thread, then refreshes tracking; unlike UpdateUserIdAction it runs even when nothing
 * changed.
 */
package app.location

import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.service.LocationUpdateControl

class ClearRewardsAction(
    private val control: LocationUpdateControl,
) : () -> Unit {
    override fun invoke() {
        control.locationUploadQueue.updateIdentity(RewardsAddress.EMPTY, WalletId.NONE, RewardsUserId.EMPTY)
        control.appExecutor.runOffMainThread {
            control.locationUploadQueue.start(control.configRepository)
        }
        control.updateTracking()
    }
}
