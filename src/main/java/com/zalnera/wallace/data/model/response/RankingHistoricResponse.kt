/*
 * Pairs a weekly_ranking flag with a list of ranking rows.
 */
package com.zalnera.wallace.data.model.response

data class RankingHistoricResponse(
    val weekly_ranking: Boolean,
    val ranking: List<RankingItemResponse>
)
