/*
 * Bundles the address, random number, signature and hash of a rewards claim. Gson maps
 * randomNumber to "random_number", and Parcelable lets the claim pass between Android components.
 * The read order in Creator must match the write order in writeToParcel, or every later field
 * shifts.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger
import com.google.gson.annotations.SerializedName

data class RewardsClaimRequest(
    val address: String,
    @field:SerializedName("random_number")
    val randomNumber: BigInteger,
    val signature: String,
    val hash: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        // The BigInteger is written as a Serializable, because Parcel offers no direct method for
        // it.
        dest.writeSerializable(randomNumber)
        dest.writeString(signature)
        dest.writeString(hash)
    }

    class Creator : Parcelable.Creator<RewardsClaimRequest> {
        override fun createFromParcel(parcel: Parcel): RewardsClaimRequest {
            // The reads mirror writeToParcel, and a missing string fails at the !! check.
            return RewardsClaimRequest(
                parcel.readString()!!,
                parcel.readSerializable() as BigInteger,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardsClaimRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android reads this static CREATOR field to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsClaimRequest> = Creator()
    }
}
