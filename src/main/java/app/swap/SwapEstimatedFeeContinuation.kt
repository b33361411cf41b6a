/*
 * Suspending helper that requests the swap estimated fee with a null argument.
 */
package app.swap

private suspend fun SwapViewModel.SwapEstimatedFeeContinuation() {
    getSwapEstimatedFee(null)
}
