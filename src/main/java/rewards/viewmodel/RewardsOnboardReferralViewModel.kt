/*
 * Backs the referral code step of rewards onboarding, tracking the typed or prefilled code,
 * whether it is non-empty, and whether continue is enabled. At construction a coroutine fetches
 * the stored beta referrer. When one exists, it is passed through onReferralChanged and also
 * written to referralText so the field shows it. Continue goes through OnClickContinueCoroutine,
 * which receives this view model.
 */
package rewards.viewmodel

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.ConfigRepository
import app.repository.RewardsRepository
import app.repository.SurveyRepository
import com.zalnera.wallace.data.model.RewardsAlias
import core.base.BaseFlagHolder
import kotlinx.coroutines.launch

class RewardsOnboardReferralViewModel(
    val selectedAccount: RewardsOnboardAccountViewModel.RewardsOnboardAccount,
    internal val referralId: RewardsAlias,
    internal val sharedViewModel: RewardsOnboardSharedViewModel,
    private val referralRepository: ConfigRepository,
    internal val betaReferralRepository: SurveyRepository,
    internal val rewardsRepository: RewardsRepository
) : BaseViewModel() {

    val events = DistinctLiveData<ReferralEvent>()
    val eventsView = events

    // 'true' while the referral input is not empty.
    val loading = DistinctLiveData(false)
    val loadingView = loading
    val valid = DistinctLiveData(false)
    val validView = valid

    val referralText = DistinctLiveData<String?>(null)
    val referralTextView = referralText
    /**
     * Holds the latest code; in this class only onReferralChanged writes it.
     */
    var referralInput = ""

    init {
        launch {
            val referralCode = referralRepository.retrieveBetaReferrer()
            if (referralCode.isNotEmpty()) {
                onReferralChanged(referralCode.value)
                referralText.value = referralCode.value
            }
            // Continue is live once the stored referrer has been looked up.
            valid.value = true
        }
    }

    fun onInputTextChanged(input: String) = onReferralChanged(input)

    /**
     * Checks the code (none counts as accepted) after fetching the onboarding survey; continue
     * stays off while the check runs.
     */
    fun onContinueClicked() {
        launch {
            valid.value = false
            OnClickContinueCoroutine(this@RewardsOnboardReferralViewModel).invoke()
            valid.value = true
        }
    }

    /**
     * loading is recomputed on every call, even when the text is unchanged: "" gives false and
     * "ABC" gives true.
     */
    fun onReferralChanged(input: String) {
        if (referralInput != input) {
            this.referralInput = input
        }
        loading.value = referralInput.isNotEmpty()
    }

    sealed class ReferralEvent : BaseFlagHolder() {
        class ReferralSucceeded : ReferralEvent()
        class ReferralDismissed : ReferralEvent()
    }

}
