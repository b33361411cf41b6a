/*
 * One ranking row: a numeric position, with username, balance and profile as strings.
 */
package com.zalnera.wallace.data.model.response

data class RankingItemResponse(
    val position: Int,
    val username: String,
    val balance: String,
    val profile: String
)
