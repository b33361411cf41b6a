/*
 * Holds one currency's balance on a single network, with fiat values and per-account balances.
 */
package com.zalnera.wallace.data.model

data class CurrencyNetworkBalance(
    val currencySymbol: String,
    val network: String,
    val networkLayName: String,
    val balance: String,
    val decimalNumber: Int,
    val formattedBalance: String,
    val fiatBalance: String,
    val fiatPrice: String,
    val accountBalances: List<AccountBalance>
)
