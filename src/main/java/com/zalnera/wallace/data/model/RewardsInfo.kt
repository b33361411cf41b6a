/*
 * Turns a rewards response into a RewardsInfo, or into null when the user id, alias or active
 * address cannot be built. Amount strings become BigInteger values. Missing flags become false, an
 * unrecognised tier falls back to LEVEL_1, and fiat amounts and rankings pass through unchanged.
 */
package com.zalnera.wallace.data.model

import com.zalnera.wallace.data.model.response.RewardsInfoResponse
import java.math.BigInteger
import app.logging.Seconds
import app.logging.CurrencyFormatter.parseBigIntegerOrNull

// The merged Java callbacks read the value-class fields under these JVM names, as plain strings.
data class RewardsInfo(
        @get:JvmName("getUserId") val userId: RewardsUserId,
        @get:JvmName("getAlias") val alias: RewardsAlias,
        @get:JvmName("getActiveAddress") val activeAddress: RewardsAddress,
        val totalGeoRewards: BigInteger?,
        val totalFiatRewards: String?,
        val isClaimPending: Boolean,
        val currentGeoBalance: BigInteger?,
        val currentFiatBalance: String?,
        val globalRanking: Int?,
        val previousGlobalRanking: Int?,
        val timedRanking: Int?,
        val firstLocationTimestamp: Seconds?,
        val tier: RewardsTier,
        val tierProgress: TierProgress,
        val isUserBlacklisted: Boolean,
        val isUserEnabledToClaim: Boolean,
        @get:JvmName("getProfileImage") val profileImage: Base64Image?
) {
    companion object {
        @Suppress("ComplexMethod")
        fun from(response: RewardsInfoResponse): RewardsInfo? {
            val userId = RewardsUserId.from(response.user_id)
            val alias = RewardsAlias.from(response.alias)
            val address = RewardsAddress.from(response.active_address)

            // All three identity values are required. If any of them is null the whole result is
            // null, so callers never receive a partial record.
            return if (address != null && userId != null && alias != null) {
                // A total that fails to parse stays null here, whereas transaction items fall back
                // to zero instead.
                val totalGeoRewards = parseBigIntegerOrNull(response.total_geo_rewards)
                val totalFiatRewards = response.total_fiat_rewards
                // An absent pending flag counts as no claim pending.
                val claimPending = response.pending_claims ?: false
                val geoBalance = parseBigIntegerOrNull(response.current_geo_balance)
                val fiatBalance = response.current_fiat_balance
                val globalRanking = response.global_ranking
                val previousGlobalRanking = response.previous_global_ranking
                val timedRanking = response.timed_ranking
                // A timestamp that is present is taken as whole seconds, so 90 becomes
                // Seconds(90). An absent one stays null.
                val firstLocationTimestamp = response.first_location_timestamp?.let { Seconds(it.toLong()) }
                // Null or unknown tier text yields LEVEL_1 rather than failing the whole
                // conversion.
                val tier = RewardsTier.fromOrDefault(response.tier)
                val tierProgress = TierProgress.from(response.tier_percentage_progession)

                val isUserBlacklisted = response.blacklisted_user ?: false
                // Absent flags become false, so a user without the enabled flag is treated as
                // unable to claim.
                val isUserEnabledToClaim = response.user_enabled_to_claim ?: false
                val decodedImage = Base64Image.from(response.profile_image)

                // The arguments are positional and must follow the constructor's field order. The
                // Int? rankings share a type, and so do the String? fiat amounts, so a change in
                // field order would swap them silently with no compile error.
                RewardsInfo(
                        userId,
                        alias,
                        address,
                        totalGeoRewards,
                        totalFiatRewards,
                        claimPending,
                        geoBalance,
                        fiatBalance,
                        globalRanking,
                        previousGlobalRanking,
                        timedRanking,
                        firstLocationTimestamp,
                        tier,
                        tierProgress,
                        isUserBlacklisted,
                        isUserEnabledToClaim,
                        decodedImage)
            } else {
                null
            }
        }
    }

    enum class ClaimStatus { NORMAL, PENDING, FAILED }
}
