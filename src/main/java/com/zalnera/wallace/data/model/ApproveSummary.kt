/*
 * Parcels an approval's network, optional currency and estimated fee. The write order and the read
 * order must match: the network comes first, then an int flag, then the currency only when it is
 * present, then the fee.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable

data class ApproveSummary(
    val network: WNetwork,
    val currency: WCurrency?,
    val estimatedFee: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ApproveSummary> {
        override fun createFromParcel(parcel: Parcel): ApproveSummary {
            return ApproveSummary(
                network = WNetwork.CREATOR.createFromParcel(parcel),
                currency = if (parcel.readInt() == 0) null else WCurrency.CREATOR.createFromParcel(parcel),
                estimatedFee = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ApproveSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        network.writeToParcel(out, flags)
        when (currency) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                currency.writeToParcel(out, flags)
            }
        }
        out.writeString(estimatedFee)
    }
}
