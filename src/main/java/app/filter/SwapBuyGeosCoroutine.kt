/*
 * Looks up the GEO currency and posts a GeoCurrencyEvent only when it is found.
 */
package app.filter

suspend fun swapBuyGeosCoroutine(rewardsViewModel: RewardsViewModel) {
    val currency = rewardsViewModel.currencyRepository.getWGlobalCurrency("GEO")
    currency?.let { rewardsViewModel.events.postValue(RewardsViewModel.RewardsEvent.GeoCurrencyEvent(
        it
    )) }
}
