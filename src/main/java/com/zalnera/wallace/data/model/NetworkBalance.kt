/*
 * Holds one address's balance on a network, raw and formatted, plus its fiat value, price and
 * price change as strings.
 */
package com.zalnera.wallace.data.model

data class NetworkBalance(
    val currencySymbol: String,
    val network: String,
    val networkLayName: String,
    val address: String,
    val balance: String,
    val formattedBalance: String,
    val decimalNumber: Int,
    val fiatBalance: String,
    val fiatPrice: String,
    val priceChange: String
)
