/*
 * Parcelable holder for one address with its network and network type. It is written as three
 * strings, which the Creator reads back in the same order: value, network, networkType.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable

data class WalletAddressBalanceRequest(
    val value      : String = "",
    val network    : String = "",
    val networkType: String = "",
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletAddressBalanceRequest> = Creator()
    }

    class Creator : Parcelable.Creator<WalletAddressBalanceRequest> {
        /**
         * Each !! throws if the parcel holds null where a string is expected; writeToParcel never
         * writes null, because all three properties are non-null Strings.
         */
        override fun createFromParcel(parcel: Parcel): WalletAddressBalanceRequest {
            return WalletAddressBalanceRequest(
                value       = parcel.readString()!!,
                network     = parcel.readString()!!,
                networkType = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WalletAddressBalanceRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(network)
        dest.writeString(networkType)
    }
}
