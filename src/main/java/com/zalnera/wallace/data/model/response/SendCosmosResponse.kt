/*
 * Wraps the Cosmos transaction result, which is read from the "tx_response" key.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName as JsonKey

data class SendCosmosResponse(
        @field:JsonKey("tx_response") val txResponse: TransactionSendCosmosResponse)
