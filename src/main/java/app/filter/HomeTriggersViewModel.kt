/*
 * Backs the home pager: creating it restarts location tracking and adds the OneSignal trigger
 * in_home, then it exposes page events and the repository's balance info for observers.
 */
package app.filter

import app.popup2.BaseViewModel
import app.repository.BalanceRepository
import app.logging.DistinctLiveData
import com.zalnera.wallace.service.LocationUpdateControl
import com.onesignal.OneSignal

class HomeTriggersViewModel(
    balanceRepository: BalanceRepository,
    locationUpdateControl: LocationUpdateControl
): BaseViewModel() {
    @JvmField val mutableTriggers = DistinctLiveData<PageEvent>()
    val triggers : DistinctLiveData<PageEvent> = mutableTriggers

    val balances = balanceRepository.balanceInfoReadOnly

    init {
        locationUpdateControl.restartTracking()
        OneSignal.addTrigger("in_home", "yes")
    }

    // Set only after the trigger has been added
    var initialized = 1
}
