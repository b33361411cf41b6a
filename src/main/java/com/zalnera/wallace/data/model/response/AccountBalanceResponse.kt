/*
 * Holds an account's balance totals in fiat and a global currency, plus per-currency balances, all
 * amounts kept as strings.
 */
package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.CurrencyAccountBalance

data class AccountBalanceResponse(
    val fiatCurrency: String,
    val globalCurrency: String,
    val aggregatedFiatBalance: String,
    val aggregatedBalance: String,
    val accountsBalance: List<CurrencyAccountBalance>
)
