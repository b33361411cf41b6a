/*
 * Exposes the rewards state for the menu: the rewards address from the location update control,
 * the repository's rewards info, and an events LiveData of MenuEvent. Each of the three log
 * methods sends one fixed analytics event and does nothing else. locationControl returns the same
 * control object the constructor received.
 */
package wallet.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.logging.Analytics
import app.popup2.BaseViewModel
import app.repository.RewardsRepository

import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.service.LocationUpdateControl

class RewardsViewModel(
    val locationUpdateControl: LocationUpdateControl,
    val rewardsRepository: RewardsRepository,
) : BaseViewModel() {
    val events = MutableLiveData<MenuEvent>()
    val rewardsAddress: LiveData<RewardsAddress> = locationUpdateControl.uploadRewardsAddress
    val rewardsState = rewardsRepository.rewardsInfo

    // The menu hands the disconnect to the tracking control under this name.
    val locationControl get() = locationUpdateControl

    fun logOnRewardsClaimHistoryRequested() = Analytics.sendEvent("REWARDS_MENU_CLAIM_HISTORY", null)

    fun logOnRewardsDisconnectRequested() = Analytics.sendEvent("REWARDS_MENU_DISCONNECT", null)

    fun logOnRewardsChangeAccountRequested() = Analytics.sendEvent("REWARDS_MENU_CHANGE_ACCOUNT", null)
}
