package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.WGlobalCurrency

data class CurrenciesResponse(
    val globalCurrencies: List<WGlobalCurrency>
)
