/*
 * Marks the estimate as not ready and clears its fiat value. It then enables confirm while block
 * runs in the given scope and disables it afterwards, even if block throws.
 */
package rewards.viewmodel

import kotlinx.coroutines.CoroutineScope

class LaunchWithProgressSuspendLambda(
    private val viewModel: RewardsClaimViewModel,
    private val block: suspend CoroutineScope.() -> Unit
) {

    suspend fun invoke(scope: CoroutineScope) {
        viewModel.estimateReady.value = false
        viewModel.estimatedFiatValue.value = null
        viewModel.confirmEnabled.value = true

        try {
            block(scope)
        } finally {
            viewModel.confirmEnabled.value = false
        }
    }
}
