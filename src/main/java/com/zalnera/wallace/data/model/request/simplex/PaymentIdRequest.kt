/*
 * Request body pairing account details with transaction details, which Gson nests under
 * account_details and transaction_details.
 */
package com.zalnera.wallace.data.model.request.simplex

import com.google.gson.annotations.SerializedName

data class PaymentIdRequest(
    @SerializedName("account_details")
    val accountDetails: AccountDetails,
    @SerializedName("transaction_details")
    val transactionDetails: TransactionDetails
)
