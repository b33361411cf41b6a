/*
 * Looks up the MATIC currency, logs a buy preselection under its name or a fallback name, and
 * posts a buy event only when the currency is found.
 */
package app.filter

import app.logging.Analytics

suspend fun buyMaticCoroutine(rewardsViewModel: RewardsViewModel) {
    val currency = rewardsViewModel.currencyRepository.getWGlobalCurrency("MATIC")
    val name = currency?.name ?: "PolygonNetwork"

    Analytics.events.sendBuyPreselected(name)

    currency?.let { rewardsViewModel.events.postValue(RewardsViewModel.RewardsEvent.BuyMaticCurrencyEvent(it)) }
}
