/*
 * Holds one ranking list, flagged as weekly or not.
 */
package com.zalnera.wallace.data.model

data class RankingGlobal(
    val isWeeklyRanking: Boolean,
    val items: List<RankingItem>,
)
