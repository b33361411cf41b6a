/*
 * Pairs the fiat currency string with the global currency configuration used for sending.
 */
package com.zalnera.wallace.data.model.response

data class SendConfigResponse (
        val fiatCurrency: String,
        val currency: GlobalCurrencyConfigResponse
)
