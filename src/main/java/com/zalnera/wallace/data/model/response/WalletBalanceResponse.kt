/*
 * Wallet balance total in one fiat currency, plus the per-currency entries.
 */
package com.zalnera.wallace.data.model.response

data class WalletBalanceResponse(

    val fiatCurrency: String,

    val aggregatedFiatBalance: String,

    val globalCurrenciesBalance: List<WalletBalanceItemResponse>,
)
