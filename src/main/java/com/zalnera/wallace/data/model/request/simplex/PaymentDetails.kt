/*
 * Holds the quote, payment and order ids, the destination wallet and the referring URL for one
 * transaction, each mapped by Gson to its annotated snake_case key.
 */
package com.zalnera.wallace.data.model.request.simplex

import com.google.gson.annotations.SerializedName

data class PaymentDetails(
    @SerializedName("quote_id")
    val quoteId: String,
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("destination_wallet")
    val destinationWallet: DestinationWallet,
    @SerializedName("original_http_ref_url")
    val originalHttpRefUrl: String
)
