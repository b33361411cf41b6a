/*
 * Holds one account's balance in a currency, along with its per-network breakdown, for display.
 */
package com.zalnera.wallace.data.model

data class CurrencyAccountBalance(
    val name: String,
    val balance: String,
    val formattedBalance: String,
    val globalCurrencySymbol: String,
    val decimalNumber: Int,
    val fiatBalance: String,
    var accountType: AccountType,
    val networkBalances: List<NetworkBalance>
)
