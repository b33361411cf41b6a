package rewards.viewmodel

internal class GasPriceTextChangedLambda(private val viewModel: RewardsClaimViewModel) : Function0<Unit> {
    override fun invoke() {
        // Each gas price edit launches a new fee estimate coroutine.
        viewModel.launchCoroutine(viewModel) { GasPriceChangedSuspendLambda(viewModel).invoke() }
    }
}
