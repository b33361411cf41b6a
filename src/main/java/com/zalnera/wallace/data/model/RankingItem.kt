/*
 * Turns a ranking response into a display row and marks whether the row belongs to the owner.
 */
package com.zalnera.wallace.data.model

import com.zalnera.wallace.data.model.response.RankingItemResponse

import app.logging.CurrencyFormatter

import java.math.BigInteger

// The merged Java callbacks read the value-class fields under these JVM names, as plain strings.
data class RankingItem(
    val position: Int,
    @get:JvmName("getUsername") val username: RewardsUserId,
    val balance: BigInteger,
    val isOwnerPosition: Boolean,
    @get:JvmName("getImage") val image: Base64Image?,
) {
    /**
     * Balance falls back to zero when it does not parse, ownership is an exact match of the raw
     * response username against ownerUsername, and an empty profile string gives no image.
     */
    constructor(
        response: RankingItemResponse,
        ownerUsername: String,
    ) :
        this(
            position = response.position,
            username = RewardsUserId.fromOrEmpty(response.username),
            balance = CurrencyFormatter.parseBigIntegerOrNull(response.balance) ?: BigInteger.ZERO,
            isOwnerPosition = response.username == ownerUsername,
            image = if (response.profile.isNotEmpty()) Base64Image.from(response.profile) else null
        )
}
