/*
 * Suspending helper that requests config data with both arguments null.
 */
package app.swap

private suspend fun SwapViewModel.ConfigDataContinuation() {
    getConfigData(null, null)
}
