/*
 * Holds the list of buy platforms with the client IP, and parcels them as a count, then each
 * platform in turn, then the IP string. writeToParcel and createFromParcel must keep this layout
 * in step.
 */
package com.zalnera.wallace.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnRampResponse(
    val onramps: List<BuyPlatform>,
    @SerializedName("client_ip") val clientIp: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OnRampResponse> {
        override fun createFromParcel(parcel: Parcel): OnRampResponse {
            val onRamps = mutableListOf<BuyPlatform>()
            // The leading count says how many platform records follow: 2 reads two BuyPlatform
            // entries before the IP string, and 0 yields an empty list.
            val count = parcel.readInt()
            for (i in 0 until count) {
                val onRamp = BuyPlatform.CREATOR.createFromParcel(parcel)
                onRamps.add(onRamp)
            }
            val client_ip = parcel.readString()

            return OnRampResponse(
                onRamps,
                client_ip!!
            )
        }

        override fun newArray(size: Int): Array<OnRampResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(onramps.size)
        for (platform in onramps) {
            platform.writeToParcel(parcel, flags)
        }
        parcel.writeString(clientIp)
    }
}
