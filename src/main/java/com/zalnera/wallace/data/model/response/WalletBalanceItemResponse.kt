/*
 * One per-currency wallet balance entry: names, text balances and prices, numeric fiat values, a
 * logo path, a decimal count and optional payment cards.
 */
package com.zalnera.wallace.data.model.response

data class WalletBalanceItemResponse(

    val globalCurrencyName: String,

    val globalCurrencySymbol: String,

    val balance: String,

    val formattedBalance: String,

    val idWallace: Int,

    val logoEndingUrl: String,

    val decimalNumber: Int,

    val fiatBalance: String,

    val fiatPrice: String,

    val priceChange: String,

    val paymentCardList: List<String>?,

    val fiatNumericBalance: Double,

    val fiatNumericPrice: Double,

    val priceNumericChange: Double
)
