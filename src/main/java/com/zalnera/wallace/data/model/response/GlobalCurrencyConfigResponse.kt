package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.WCurrency

/**
 * A global currency's send settings: one WCurrency per network it lives on.
 */
data class GlobalCurrencyConfigResponse(
    val symbol: String,
    val currencies: List<WCurrency>
) {
    fun currencyBy(network: String?): WCurrency? = currencies.firstOrNull { it.network == network }
}
