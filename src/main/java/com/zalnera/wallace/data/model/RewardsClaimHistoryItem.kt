/*
 * Parcelable claim history entry that turns raw response fields into typed values.
 */
package com.zalnera.wallace.data.model

import android.os.Parcelable
import com.zalnera.wallace.data.model.response.RewardsClaimHistoryItemResponse
import kotlinx.parcelize.Parcelize
import java.math.BigInteger
import java.util.Date

@Parcelize
data class RewardsClaimHistoryItem(
    val timestamp: Date,
    val userId: RewardsUserId,
    val balanceIncrease: BigInteger,
    val isSuccess: Boolean,
    val address: RewardsAddress,
    val fiatIncrease: String,
) : Parcelable {
    /**
     * Date takes milliseconds, so 1700000000 becomes 1700000000000; status maps straight to
     * isSuccess, and BigInteger throws NumberFormatException unless balanceIncrease is an integer
     * string.
     */
    constructor(response: RewardsClaimHistoryItemResponse) :
            this(
                // Key question, is this in milliseconds or seconds?
                // Answer, seconds
                Date(response.timestamp * 1000),
                RewardsUserId.fromOrEmpty(response.userId),
                BigInteger(response.balanceIncrease),
                response.status,
                RewardsAddress.fromOrEmpty(response.address),
                response.fiatIncrease,
            )
}
