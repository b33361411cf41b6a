/*
 * Carries out a confirmed rewards claim. It first cancels pending callbacks and reads the gas fee,
 * then hands both to the claim use case. A failure posts a rejection; a success posts the END step
 * and the transaction data. Network, currency and estimatedValues must already be set, because the
 * !! throws on null.
 */
package rewards.viewmodel

import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess

class ConfirmationOkSuspendLambda(
    private val viewModel: RewardsClaimViewModel
) {
    suspend fun invoke() {
        viewModel.apply {
            cancelPendingCallbacks()

            // Get the gas price
            val gasFee = getGasFee(false).also {
                logger.logInfo("RewardsClaimViewModel", "Using gas price of $it for rewards claim")
            }

            // Execute claim
            when (val result = claimRewardsUseCase.claim(rewardsClaim, network!!, currency!!, gasFee, estimatedValues!!)) {
                is WError -> resultState.postValue(TransactionResult.Rejected(result.throwable))
                is WSuccess -> {
                    stepState.postValue(RewardsClaimViewModel.ClaimStep.END)
                    resultState.postValue(TransactionResult.Success(result.data))
                }
            }

            // This line follows both outcomes, so a rejected claim also clears the operating flag.
            claimOperating.postValue(false)
        }
    }
}
