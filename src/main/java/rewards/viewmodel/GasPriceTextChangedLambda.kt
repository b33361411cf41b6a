/*
 * Called when the gas price text changes; launches a coroutine that estimates the fee again.
 */
package rewards.viewmodel

internal class GasPriceTextChangedLambda(private val viewModel: RewardsClaimViewModel) : Function0<Unit> {
    override fun invoke() {
        with(viewModel) { viewModel.launchCoroutine { GasPriceChangedSuspendLambda(viewModel).invoke() } }
    }
}
