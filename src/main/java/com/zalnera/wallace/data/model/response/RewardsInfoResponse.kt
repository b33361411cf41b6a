/*
 * Holds a user's rewards profile; with no SerializedName annotations, Gson matches each snake_case
 * property name directly to its JSON key.
 */
package com.zalnera.wallace.data.model.response

/**
 * Every field is nullable because Gson leaves missing keys as null.
 */
data class RewardsInfoResponse(
    val user_id: String?,
    val alias: String?,
    val active_address: String?,
    val total_geo_rewards: String?,
    val total_fiat_rewards: String?,
    val pending_claims: Boolean?,
    val current_geo_balance: String?,
    val current_fiat_balance: String?,
    val global_ranking: Int?,
    val previous_global_ranking: Int?,
    val timed_ranking: Int?,
    val first_location_timestamp: Long?,
    val tier: String?,
    val tier_percentage_progession: Int?,
    val blacklisted_user: Boolean?,
    val user_enabled_to_claim: Boolean?,
    val profile_image: String?
)
