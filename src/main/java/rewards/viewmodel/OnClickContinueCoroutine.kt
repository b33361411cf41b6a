/*
 * Fetches the onboarding survey, then checks any entered referral code and posts the outcome as a
 * referral event.
 */
package rewards.viewmodel

import com.zalnera.wallace.data.model.response.WError

class OnClickContinueCoroutine(
    private val viewModel: RewardsOnboardReferralViewModel,
) {
    suspend operator fun invoke() {
        val surveyResult = viewModel.betaReferralRepository.fetchOnboardSurvey()
        // A survey failure goes to the shared error channel and posts no referral event.
        if (surveyResult is WError) {
            viewModel.sharedViewModel.emitError(surveyResult.throwable)
            return
        }

        // Empty input succeeds without checking a code.
        if (viewModel.referralInput.isEmpty()) {
            viewModel.events.setValue(RewardsOnboardReferralViewModel.ReferralEvent.ReferralSucceeded())
            return
        }

        val referralResult = viewModel.rewardsRepository.checkReferralCode(viewModel.referralInput)
        // A failed check dismisses instead of emitting an error.
        if (referralResult is WError) {
            viewModel.events.setValue(RewardsOnboardReferralViewModel.ReferralEvent.ReferralDismissed())
        } else {
            viewModel.events.setValue(RewardsOnboardReferralViewModel.ReferralEvent.ReferralSucceeded())
        }
    }
}
