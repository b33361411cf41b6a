/*
 * Holds one rewards transaction entry; both increases arrive as strings and the timestamp as a
 * Long.
 */
package com.zalnera.wallace.data.model.response

data class RewardsTransactionsItemResponse (
        val user_id: String,
        val balance_increase: String,
        val fiat_increase: String,
        val timestamp: Long,

        val referred:String
)
