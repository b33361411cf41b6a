/*
 * Holds a list of claim history items and parcels them as a count followed by each item's own
 * parcel data. On the way back, each item is rebuilt through parcelableCreator for its type, in
 * the order it was written.
 */
package com.zalnera.wallace.data.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RewardsClaimHistoryContainerResponse(
    val claims: List<RewardsClaimHistoryItemResponse>
) : Parcelable {
    companion object CREATOR :
        Parcelable.Creator<RewardsClaimHistoryContainerResponse> {
        override fun createFromParcel(parcel: Parcel): RewardsClaimHistoryContainerResponse {
            val claimHistoryItems = mutableListOf<RewardsClaimHistoryItemResponse>()
            // The count that writeToParcel writes first bounds this loop. If it does not match the
            // number of items that follow, every later read in the parcel falls out of step.
            val count = parcel.readInt()
            for (i in 0 until count) {
                val claimHistoryItem = parcelableCreator<RewardsClaimHistoryItemResponse>().createFromParcel(parcel)
                claimHistoryItems.add(claimHistoryItem)
            }

            return RewardsClaimHistoryContainerResponse(
                claimHistoryItems
            )
        }

        override fun newArray(size: Int): Array<RewardsClaimHistoryContainerResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(claims.size)
        for (claim in claims) {
            claim.writeToParcel(parcel, flags)
        }
    }
}
