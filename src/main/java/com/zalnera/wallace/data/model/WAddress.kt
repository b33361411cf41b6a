/*
 * Pairs an address string with its network and parcels them as the string followed by the
 * network's own Parcel data, which createFromParcel reads back in that same order.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable

data class WAddress(
    var value: String,
    var network: WNetwork
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WAddress> {
        override fun createFromParcel(parcel: Parcel): WAddress =
            with(parcel) {
                WAddress(
                    value = readString()!!,
                    network = WNetwork.createFromParcel(parcel)
                )
            }

        override fun newArray(size: Int): Array<WAddress?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        network.writeToParcel(out, flags)
    }
}
