package rewards.viewmodel

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import core.base.BaseFlagHolder

class RewardsOnboardReferralViewModel2 : BaseViewModel() {
    val mutableEvents = DistinctLiveData<ViewEvent>()
    /**
     * This is the same instance as mutableEvents, so observers see every event set through it.
     */
    val events: DistinctLiveData<ViewEvent> = mutableEvents
    val enabled: DistinctLiveData<Boolean> = DistinctLiveData(true)

    fun emitNavigation() {
        mutableEvents.setValue(ViewEvent.NavigateHome())
    }

    /**
     * The throwable is not carried in the event. Observers only learn that an error occurred.
     */
    fun emitError(e: Throwable?) {
        mutableEvents.setValue(ViewEvent.ErrorShown())
    }

    /**
     * Events are classes, not objects, so each emission creates a fresh instance.
     */
    sealed class ViewEvent : BaseFlagHolder() {
        class Loading : ViewEvent()

        class Retry : ViewEvent()

        class Loaded(val payload: RewardsOnboardAccountViewModel.RewardsOnboardAccount) :
            ViewEvent()

        class Failed(
            val payload: RewardsOnboardAccountViewModel.RewardsOnboardAccount,
            val message: String,
        ) : ViewEvent()

        class Selected(val payload: RewardsOnboardAccountViewModel.RewardsOnboardAccount) :
            ViewEvent()

        class Skipped : ViewEvent()

        class Continued : ViewEvent()

        class Updated(val payload: RewardsOnboardAccountViewModel.RewardsOnboardAccount) :
            ViewEvent()

        class NavigateHome : ViewEvent()

        class ErrorShown : ViewEvent()

        class Dismissed : ViewEvent()

        class Fetched(val payload: RewardsOnboardAccountViewModel.RewardsOnboardAccount) :
            ViewEvent()

        class Submitted(
            val reference: String,
            val payload: RewardsOnboardAccountViewModel.RewardsOnboardAccount,
            val message: String,
        ) : ViewEvent()
    }
}
