/*
 * Parcelable summary of a pending send: raw BigInteger amount, preformatted fiat and fee strings,
 * optional currency.
 */
package com.zalnera.wallace.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

@Parcelize
data class SendSummary(
    val amountToSend: BigInteger,
    val fiatAmountToSend: String,
    val currency: WCurrency?,
    val estimatedFee: String,
    val fiatEstimatedFee: String
) : Parcelable
