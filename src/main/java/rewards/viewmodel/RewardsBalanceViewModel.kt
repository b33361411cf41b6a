package rewards.viewmodel

import androidx.lifecycle.Lifecycle
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.RewardsRepository

/**
 * ViewModel for the rewards balance display screen.
 * Responsible for fetching and exposing the rewards balance information to the UI.
 *
 * @property rewardsRepository Repository for accessing rewards data
 */
class RewardsBalanceViewModel(
    private val rewardsRepository: RewardsRepository
) : BaseViewModel() {

    /** Current rewards balance information */
    val balanceState = rewardsRepository.rewardsInfo

    /** LiveData for balance-related UI events */
    val balanceEvent = DistinctLiveData<Any>()

    /** Refreshes the rewards info each time the screen of this lifecycle comes to the front. */
    fun onCreate(lifecycle: Lifecycle) = rewardsRepository.attach(lifecycle)
}
