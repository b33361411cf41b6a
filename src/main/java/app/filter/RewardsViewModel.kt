/*
 * Backs the rewards screen by exposing rewards info, surveys, address and user id as LiveData,
 * deriving whether claiming is enabled, and turning taps into one-shot RewardsEvent values on
 * events. A claim tap sets claimingLive to true on the calling thread, runs
 * claimRewardsUseCase.verifyCanClaim on Dispatchers.IO, and maps each outcome to an analytics
 * event plus a message, buy or success event. It then posts claimingLive back to false. Work off
 * the main thread uses postValue, while tap handlers assign values directly. The buy and refresh
 * helpers in this package read its public repositories and events.
 */
package app.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import app.location.LocationErrorNotifier
import app.logging.Analytics
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.CurrencyRepository
import app.repository.RewardsRepository
import app.repository.SurveyRepository
import app.wallet.domain.AccountSelection
import app.wallet.domain.ClaimRewardsUseCase
import app.wallet.domain.ClaimSuccess
import app.wallet.domain.CreateSelection
import app.wallet.domain.DismissedResult
import app.wallet.domain.ImportSelection
import app.wallet.domain.NoneResult
import app.wallet.domain.PendingResult
import app.wallet.domain.RecoverSelection
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsClaim
import com.zalnera.wallace.data.model.RewardsInfo
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.SurveyItem
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl
import core.base.BaseFlagHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigInteger

class RewardsViewModel(
    locationUpdateControl: LocationUpdateControl,
    val rewardsRepository: RewardsRepository,
    val claimRewardsUseCase: ClaimRewardsUseCase,
    val currencyRepository: CurrencyRepository,
    val locationErrorNotification: LocationErrorNotifier,
    val surveyRepository: SurveyRepository,

    ) : BaseViewModel() {


    /**
     * Starts true and seeds claimingLive, so claiming reads as in progress until the init block
     * finds rewards info already loaded and clears both.
     */
    @JvmField var isFirstLoad: Boolean = true

    /**
     * Claiming is enabled only when buying is off, the ad id is available, the geo balance equals
     * zero and the survey list is present and empty; a null survey list yields false. Example: buy
     * false, ad id true, balance 0 and surveys [] give true, while a single survey gives false.
     */
    fun updateClaimEnabled() {
        claimEnabledFlag.value = buyEnabledFlag.value == false &&
                locationErrorNotification.statusView.value?.adIdAvailable == true &&
                rewardsInfoLive.value?.currentGeoBalance == BigInteger.ZERO &&
                surveysLive.value?.isEmpty() ?: false
    }

    fun onClickClaim() {
        // Without an ad id the tap only opens the rewards event instead of claiming.
        if ((locationErrorNotification.statusView.value!!).adIdAvailable) {
            // Guards against a second claim while one runs; claimingLive is set synchronously
            // here, so a quick repeat tap already sees true.
            if (claimingState.value != true) {
                claimingLive.value = true
                Analytics.events.sendEvent("REWARDS_OPEN_CLAIM", null)
                launch(Dispatchers.IO) {
                    // WError means the check itself failed; a WSuccess result type picks both the
                    // analytics event and what the screen is asked to show.
                    when (val claimPreparation = claimRewardsUseCase.verifyCanClaim()) {
                        is WError -> {
                            events.postValue(RewardsEvent.ClaimErrorEvent())
                        }
                        is WSuccess -> {
                            when (val out = claimPreparation.data) {
                                is ImportSelection -> {
                                    Analytics.events.sendEvent(
                                        "REWARDS_LOWER_THAT_MIN_CLAIM_QUANTITY",
                                        null
                                    )
                                    events.postValue(
                                        RewardsEvent.ShowMessageEvent(R.string.popup_claim_error_min_quantity)
                                    )
                                }
                                is CreateSelection -> {
                                    Analytics.events.sendRewardsClaimPending()
                                    events.postValue(
                                        RewardsEvent.ShowMessageEvent(R.string.popup_claim_geo_user_not_allowed_body)
                                    )
                                }
                                is RecoverSelection -> {
                                    Analytics.events.sendEvent(
                                        "REWARDS_OPENING_CLAIM_NO_MATIC", null
                                    )
                                    events.postValue(
                                        RewardsEvent.BuyMaticEvent()
                                    )
                                }
                                is NoneResult -> {
                                    Analytics.events.sendEvent(
                                        "REWARDS_TIER_ONE_TRY_TO_CLAIM", null
                                    )
                                    events.postValue(
                                        RewardsEvent.ShowMessageEvent(R.string.popup_claim_error_tier)
                                    )
                                }
                                is AccountSelection -> {
                                    Analytics.events.sendRewardsClaimPending()
                                    events.postValue(
                                        RewardsEvent.ShowMessageEvent(R.string.popup_claim_geo_user_not_allowed_body)
                                    )
                                }
                                is PendingResult -> {
                                    Analytics.events.sendRewardsClaimPending()
                                    events.postValue(
                                        RewardsEvent.ShowMessageEvent(R.string.popup_claim_geo_pending_claim)
                                    )
                                }
                                is DismissedResult -> {
                                    Analytics.events.sendRewardsClaimPending()
                                    events.postValue(
                                        RewardsEvent.ShowMessageEvent(R.string.popup_claim_geo_user_not_allowed_body)
                                    )
                                }
                                is ClaimSuccess -> {
                                    logger.logDebug("RewardsViewModel", "Claim success with $out")
                                    events.postValue(
                                        RewardsEvent.ClaimSuccessEvent(
                                            out.rewardsClaim
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Runs after every branch of the when, so the in-progress flag is cleared
                    // whatever the outcome; postValue is needed because this runs on the IO
                    // dispatcher.
                    claimingLive.postValue(false)
                }
            }
        } else {
            // Direct value assignment, so this needs the main thread that click handlers run on.
            events.value = RewardsEvent.OpenRewardsEvent()
        }
    }


    /**
     * One-shot UI commands sent through events; most carry no data, and the rest carry a message
     * resource, text, claim, currency or survey.
     */
    sealed class RewardsEvent : BaseFlagHolder() {
        class ShowMessageEvent(val messageRes: Int) : RewardsEvent()
        class BuyMaticEvent : RewardsEvent()
        class ClaimErrorEvent : RewardsEvent()
        class ClaimSuccessEvent(val claim: RewardsClaim) : RewardsEvent()
        class BuyMaticCurrencyEvent(val currency: WGlobalCurrency) : RewardsEvent()
        class GeoCurrencyEvent(val currency: WGlobalCurrency) : RewardsEvent()

        class EmptyEvent : RewardsEvent()
        class OpenRewardsEvent : RewardsEvent()
        class ClaimAllowedEvent : RewardsEvent()
        class ClaimNotAllowedEvent : RewardsEvent()
        class TextEvent(val text: String) :
            RewardsEvent()

        class SurveyEvent(val surveyItem: SurveyItem) :
            RewardsEvent()

        class RefreshEvent : RewardsEvent()
        class DismissEvent : RewardsEvent()

    }


    val events = DistinctLiveData<RewardsEvent>()
    /**
     * Initialized from isFirstLoad, which is declared above and so is already true here;
     * claimingState is its read-only view.
     */
    @JvmField val claimingLive = DistinctLiveData(isFirstLoad)
    val claimingState: LiveData<Boolean>
        get() = claimingLive


    /**
     * Starts true, so updateClaimEnabled computes false until this flag turns false.
     */
    private val buyEnabledFlag = DistinctLiveData(true)
    val buyEnabledLive: LiveData<Boolean>
        get() = buyEnabledFlag


    /**
     * Written only by updateClaimEnabled and starts false.
     */
    private val claimEnabledFlag = DistinctLiveData(false)
    val claimEnabledLive: LiveData<Boolean>
        get() = claimEnabledFlag


    /**
     * A getter, so each read goes to the repository's current LiveData rather than a captured
     * reference.
     */
    val rewardsInfoLive: LiveData<RewardsInfo?> get() = rewardsRepository.rewardsInfo

    val surveysLive: LiveData<List<SurveyItem>> get() = surveyRepository.surveyItemsReadOnly

    /**
     * Assigned once from the constructor parameter; these declarations must stay above the init
     * block, which reads rewardsAddressLive and would otherwise see it unset.
     */
    val rewardsAddressLive: LiveData<RewardsAddress> =
        locationUpdateControl.uploadRewardsAddress

    val rewardsUserIdLive: LiveData<RewardsUserId> =
        locationUpdateControl.uploadUserId


    init {

        val userId = rewardsAddressLive.value

        // A null address does not count as empty, so it logs OPEN_REWARDS.
        if (userId?.isEmpty == true) {
            Analytics.events.sendEvent("OPEN_REWARDS_ONBOARDING", null)
        } else {
            Analytics.events.sendEvent("OPEN_REWARDS", null)
        }

        // Rewards info that is already loaded means no first-load wait, so claiming is marked not
        // in progress right away.
        if (rewardsRepository.rewardsInfo.value != null) {
            isFirstLoad = false
            claimingLive.value = false
        }

        logger.logDebug("RewardsViewModel", "Loading surveys forcefully")
    }

    // The rewards info loads again each time the tab comes to the front.
    fun start(lifecycle: Lifecycle) = rewardsRepository.attach(lifecycle)

    fun onAddressChanged(address: RewardsAddress) {
        // Launched without a dispatcher argument, so it uses the default context of the launch it
        // calls.
        launch { refreshRewardsAddressCoroutine(this@RewardsViewModel) }
    }

    fun onBuyMatic() {
        // Runs on IO, which is why the helper posts its event with postValue.
        launch(Dispatchers.IO) { buyMaticCoroutine(this@RewardsViewModel) }
    }

    // The user id is the referral code a rewards user shares.
    fun share() {
        // A null or empty user id posts nothing; otherwise its string value goes out as a
        // TextEvent.
        rewardsUserIdLive.value?.takeIf { it.isNotEmpty() }?.let { events.value = RewardsEvent.TextEvent(it.value) }
    }

    // The first-time panel's buttons: make a new rewards user, or restore the one of an address.
    fun createAccount() {
        events.value = RewardsEvent.ClaimNotAllowedEvent()
    }

    fun recoverAccount() {
        events.value = RewardsEvent.ClaimAllowedEvent()
    }


}
