package rewards.viewmodel

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.data.model.RewardsAlias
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

    // The permissions step's continue: CREATE goes on to the account step as CREATE (Loading),
    // LOAD as LOAD (Retry).
    fun openLoading() {
        mutableEvents.setValue(ViewEvent.Loading())
    }

    fun openRetry() {
        mutableEvents.setValue(ViewEvent.Retry())
    }

    /** The create-new-user popup confirmed: the account goes on to the username step. */
    fun onLoad(account: RewardsOnboardAccountViewModel.RewardsOnboardAccount) {
        mutableEvents.setValue(ViewEvent.Loaded(account))
    }

    /** The restore-existing-user popup confirmed: the account step restores the user. */
    fun onFetch(account: RewardsOnboardAccountViewModel.RewardsOnboardAccount) {
        mutableEvents.setValue(ViewEvent.Fetched(account))
    }

    /** The referral step's outcome: the survey step follows with the referral, account and alias. */
    fun onReferralSubmitted(
        referral: String,
        rewardsOnboardAccount: RewardsOnboardAccountViewModel.RewardsOnboardAccount,
        rewardsAlias: RewardsAlias
    ) {
        mutableEvents.setValue(ViewEvent.Submitted(referral, rewardsOnboardAccount, rewardsAlias))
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
            val message: RewardsAlias,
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
            val message: RewardsAlias,
        ) : ViewEvent()
    }
}
