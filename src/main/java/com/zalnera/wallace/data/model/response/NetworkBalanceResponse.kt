package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.CurrencyNetworkBalance

/** The currency's balance per network, and its total over them (as the currency detail shows it). */
data class NetworkBalanceResponse(
    val currenciesBalance: List<CurrencyNetworkBalance>,
    val aggregatedBalance: String? = null,
    val aggregatedFiatBalance: String? = null,
)
