package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.CurrencyNetworkBalance

data class NetworkBalanceResponse(
    val currenciesBalance: List<CurrencyNetworkBalance>
)
