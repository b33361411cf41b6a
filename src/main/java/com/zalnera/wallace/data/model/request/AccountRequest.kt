/*
 * Bundles an account name, its list of address-balance requests and an account type, and moves
 * them through an Android Parcel and back. writeToParcel writes the name, then the list size, then
 * each address, then the type. Creator reads them back in that same order, so both sides must
 * change together.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.zalnera.wallace.data.model.AccountType

data class AccountRequest(
    var accountName: String = "",
    val addresses: MutableList<WalletAddressBalanceRequest> = mutableListOf(),
    var accountType: AccountType = AccountType.MULTICHAIN
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountRequest> = Creator()
    }

    class Creator : Parcelable.Creator<AccountRequest> {
        override fun createFromParcel(parcel: Parcel): AccountRequest {
            val accountName = parcel.readString()!!
            // The size written first tells the loop how many address records follow; a size of
            // zero yields an empty list.
            val size = parcel.readInt()
            val addresses = ArrayList<WalletAddressBalanceRequest>(size)
            for (index in 0 until size) {
                addresses.add(WalletAddressBalanceRequest.CREATOR.createFromParcel(parcel))
            }
            val accountType = AccountType.CREATOR.createFromParcel(parcel)
            return AccountRequest(accountName, addresses, accountType)
        }

        override fun newArray(size: Int): Array<AccountRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeInt(addresses.size)
        for (index in addresses) {
            index.writeToParcel(parcel, flags)
        }
        accountType.writeToParcel(parcel, flags)
    }
}
