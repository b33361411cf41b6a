/*
 * Wraps payment details so that they serialize under the payment_details key.
 */
package com.zalnera.wallace.data.model.request.simplex

import com.google.gson.annotations.SerializedName

data class TransactionDetails(
    @SerializedName("payment_details")
    val paymentDetails: PaymentDetails
)
