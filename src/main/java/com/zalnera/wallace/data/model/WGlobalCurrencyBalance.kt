/*
 * WGlobalCurrencyBalance holds one currency's balance row with both display strings and numeric
 * values. The secondary constructor maps a WalletBalanceItemResponse field by field into the
 * primary constructor, parsing the balance and replacing a null card list. Being a data class, its
 * equality covers every constructor field, including the two mutable ones.
 */
package com.zalnera.wallace.data.model

import androidx.annotation.Keep
import com.zalnera.wallace.data.model.response.WalletBalanceItemResponse
import java.math.BigInteger
import app.logging.CurrencyFormatter.parseBigIntegerOrNull

@Keep
data class WGlobalCurrencyBalance (val globalCurrencyName: String,
                                   val globalCurrencySymbol: String,
                                   val balance: BigInteger?,
                                   val formattedBalance: String,
                                   val idWallace: Int,
                                   val logoEndingUrl: String,
                                   val decimalNumber: Int,
                                   var fiatBalance: String,
                                   val fiatPrice: String,
                                   val priceChange: String,
                                   var paymentCardList: List<String>,
                                   val fiatNumericBalance: Double,
                                   val fiatNumericPrice: Double,
                                   val priceNumericChange: Double) {
    /**
     * Arguments are positional and must follow the primary constructor order; several adjacent
     * String fields would compile even if swapped. A null paymentCardList becomes an empty list.
     */
    constructor(response: WalletBalanceItemResponse): this(
        response.globalCurrencyName,
        response.globalCurrencySymbol,
        parseBigIntegerOrNull(response.balance),
        response.formattedBalance,
        response.idWallace,
        response.logoEndingUrl,
        response.decimalNumber,
        response.fiatBalance,
        response.fiatPrice,
        response.priceChange,
        response.paymentCardList?: listOf(),
        response.fiatNumericBalance,
        response.fiatNumericPrice,
        response.priceNumericChange
    )
}
