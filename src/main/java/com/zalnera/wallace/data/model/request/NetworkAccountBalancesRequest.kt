/*
 * Groups a fiat currency code, an id and a list of account requests, and moves them through an
 * Android Parcel. The currency defaults to USD. The layout is currency, then id, then the account
 * count, then each AccountRequest's own nested layout. This reader therefore depends on
 * AccountRequest.Creator reading exactly what AccountRequest.writeToParcel wrote.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable

data class NetworkAccountBalancesRequest(
    var fiatCurrency: String = "USD",
    var idWallace: String = "",
    val accounts: MutableList<AccountRequest> = mutableListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkAccountBalancesRequest> = Creator()
    }

    class Creator : Parcelable.Creator<NetworkAccountBalancesRequest> {
        override fun createFromParcel(parcel: Parcel): NetworkAccountBalancesRequest {
            val fiatCurrency = parcel.readString()!!
            val idWallace = parcel.readString()!!
            // For example, with two accounts the writer puts 2 and then two full AccountRequest
            // records, and this loop reads back exactly two.
            val size = parcel.readInt()
            val accounts = ArrayList<AccountRequest>(size)
            for (index in 0 until size) {
                accounts.add(AccountRequest.CREATOR.createFromParcel(parcel))
            }
            return NetworkAccountBalancesRequest(fiatCurrency, idWallace, accounts)
        }

        override fun newArray(size: Int): Array<NetworkAccountBalancesRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fiatCurrency)
        parcel.writeString(idWallace)
        parcel.writeInt(accounts.size)
        for (index in accounts) {
            index.writeToParcel(parcel, flags)
        }
    }
}
