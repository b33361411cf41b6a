/*
 * Wraps a list of ranking rows without the weekly_ranking flag.
 */
package com.zalnera.wallace.data.model.response

data class RankingWeeklyResponse(
    val ranking: List<RankingItemResponse>
)
