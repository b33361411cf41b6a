package com.zalnera.wallace.data.model.response

import json.JsonKey

/**
 * The "tx_response" object is required here, unlike its nullable inner fields.
 */
data class SendCosmosResponse(
        @field:JsonKey("tx_response") val txResponse: TransactionSendCosmosResponse)
