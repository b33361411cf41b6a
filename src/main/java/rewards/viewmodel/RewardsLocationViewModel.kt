package rewards.viewmodel

import app.location.LocationErrorNotifier
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.RewardsRepository
import com.zalnera.wallace.data.model.RewardsInfo
import core.base.BaseFlagHolder
import rewards.ui.RewardsTabsAdapter.RewardsTab

/**
 * ViewModel for the rewards location screen that manages rewards data across different types:
 * - Location-based rewards
 * - Referral/claim-based rewards
 * - Transaction history
 *
 * @property rewardsRepository Repository for accessing rewards data
 * @property locationErrorNotification Service for handling location-related errors
 */
class RewardsLocationViewModel(
    private val rewardsRepository: RewardsRepository,
    val locationErrorNotification: LocationErrorNotifier
) : BaseViewModel() {

    /**
     * Represents events that can occur in the rewards location screen.
     */
    sealed class LocationEvent : BaseFlagHolder() {
        /** Triggers a retry operation */
        class Retry() : LocationEvent()
        /** Triggers closing of the current screen */
        class Closed() : LocationEvent()
        /** Triggers a dismissal */
        class Dismiss() : LocationEvent()
        /** Carries error information when an error occurs */
        class Error(val message: String) : LocationEvent()
        /** Signals that rewards information was loaded */
        class Loaded(info: RewardsInfo) : LocationEvent()
    }

    /** Event stream for screen-specific actions and state changes */
    val uiEvents = DistinctLiveData<LocationEvent>()
    /** Public read-only access to UI events */
    val uiEventsView = uiEvents

    /** Current selected tab in the rewards screen */
    val locationStatus = DistinctLiveData(RewardsTab.LOCATION)
    /** Public read-only access to location status */
    val locationStatusView = locationStatus

    /** Current rewards balance information */
    val balanceState = rewardsRepository.rewardsInfo

    /** Location-based rewards transactions */
    val transactions = rewardsRepository.locationRewards
    /** Referral-based rewards transactions */
    val claimTransactions = rewardsRepository.referralsRewards
    /** Data rewards transactions */
    val historyTransactions = rewardsRepository.dataRewards

    // The logs screen and its callbacks read these under other names.
    val events get() = uiEventsView
    val mutableEvents get() = uiEvents
    val tabSelected get() = locationStatusView
    val tabSelection get() = locationStatus
    val rewardsInfo get() = balanceState
    val locationsRepository get() = transactions
    val globeRepository get() = claimTransactions
    val surveysRepository get() = historyTransactions
    val errorNotifier get() = locationErrorNotification

    /** Refreshes the rewards info each time the screen of the lifecycle it is registered on resumes. */
    val lifecycleObserver get() = rewardsRepository
}
