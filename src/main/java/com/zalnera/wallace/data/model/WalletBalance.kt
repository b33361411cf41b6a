/*
 * Holds a wallet's fiat total and its per-currency balances; the secondary constructor maps a
 * WalletBalanceResponse, turning each currency entry into a WGlobalCurrencyBalance.
 */
package com.zalnera.wallace.data.model

import com.zalnera.wallace.data.model.response.WalletBalanceResponse

data class WalletBalance(
	val fiatCurrency: String,
	val aggregatedFiatBalance: String,
	val globalCurrenciesBalance: List<WGlobalCurrencyBalance>
) {
	constructor(response: WalletBalanceResponse) : this(
		fiatCurrency = response.fiatCurrency,
		aggregatedFiatBalance = response.aggregatedFiatBalance,
		globalCurrenciesBalance = response.globalCurrenciesBalance.map { WGlobalCurrencyBalance(it) }
	)
}
