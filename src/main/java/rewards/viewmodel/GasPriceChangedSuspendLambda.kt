/*
 * Suspending wrapper that runs the view model's fee estimate again.
 */
package rewards.viewmodel

class GasPriceChangedSuspendLambda(
    private val viewModel: RewardsClaimViewModel
) {
    suspend fun invoke() {
        viewModel.estimateFee()
    }
}
