/*
 * Exposes a read-only LiveData of rewards events. Its mutable source is private, and no code in
 * this class posts to it.
 */
package rewards.viewmodel

import androidx.lifecycle.LiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import core.base.BaseFlagHolder

class RewardsCachedViewModel : BaseViewModel() {

    sealed class RewardsEvent : BaseFlagHolder()

    private val _cachedItems = DistinctLiveData<RewardsEvent>()
    val cachedItems: LiveData<RewardsEvent> = _cachedItems
}
