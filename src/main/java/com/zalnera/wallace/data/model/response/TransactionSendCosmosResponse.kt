/*
 * Holds a Cosmos send result: a nullable hash, an integer result code and a nullable raw log.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName as JsonKey

data class TransactionSendCosmosResponse (
        @field:JsonKey("txhash")
        val txHash: String?,
        val code: Int,
        @field:JsonKey("raw_log")
        val rawLog: String?)
