/*
 * Parcelable claim built from a response, with the id and address wrapped in their own types.
 */
package com.zalnera.wallace.data.model

import android.os.Parcelable
import com.zalnera.wallace.data.model.response.RewardsClaimResponse
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

// This is basically a RewardsClaimResponse but it just includes a parsed BigInteger
@Parcelize
data class RewardsClaim(
    val claimId: ClaimId,
    val amount: BigInteger,
    val address: RewardsAddress,
    val signatureOne: String,
    val signatureTwo: String,
) : Parcelable {
    /**
     * Throws NullPointerException if either signature is null, and NumberFormatException if amount
     * is not a valid integer string, e.g. "1.5" fails while "1500" parses.
     */
    constructor(rewardsClaimResponse: RewardsClaimResponse) : this(
        ClaimId(rewardsClaimResponse.claimId),
        BigInteger(rewardsClaimResponse.amount),
        RewardsAddress.fromOrEmpty(rewardsClaimResponse.address),
        rewardsClaimResponse.signatureOne!!,
        rewardsClaimResponse.signatureTwo!!,
    )
}
