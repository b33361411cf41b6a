/*
 * Groups rewards transaction entries into four nullable lists of one item type, so callers must
 * handle any absent list.
 */
package com.zalnera.wallace.data.model.response

data class RewardsTransactionsResponse (
        val location:List<RewardsTransactionsItemResponse>?,
        val swap:List<RewardsTransactionsItemResponse>?,
        val location_referred:List<RewardsTransactionsItemResponse>?,
        val data:List<RewardsTransactionsItemResponse>?,
)
