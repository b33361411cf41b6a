/*
 * Models one wallet account, with its addresses, networks, optional network projection and hidden
 * flag, and flattens it to an Android Parcel so it can pass between components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each list is written as its
 * size followed by its elements, and the optional projection is preceded by a 0/1 marker. Nested
 * AccountType, WAddress and WNetwork values are written and read through their own Parcelable
 * code.
 */
package com.zalnera.wallace.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.zalnera.wallace.R

data class WAccount(
    val walletOwnerId: WalletId,
    val accountIndex: Int,
    val accountName: String,
    val accountType: AccountType,
    val addresses: List<WAddress>,
    val networks: List<WNetwork>,
    var networkProjection: WNetwork? = null,
    var hidden: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WAccount> {
        override fun createFromParcel(parcel: Parcel): WAccount = with(parcel) {
            WAccount(
                walletOwnerId = readSerializable() as WalletId,
                accountIndex = readInt(),
                accountName = readString()!!,
                accountType = AccountType.CREATOR.createFromParcel(parcel),
                addresses = mutableListOf<WAddress>().apply {
                    // The count written by writeToParcel comes first, so a stored 2 is followed by
                    // two address records read back in order.
                    val size = readInt()
                    repeat(size) {
                        add(WAddress.createFromParcel(parcel))
                    }
                },
                networks = mutableListOf<WNetwork>().apply {
                    val size = readInt()
                    repeat(size) {
                        add(WNetwork.createFromParcel(parcel))
                    }
                },
                networkProjection = if(readInt() == 0) null else WNetwork.createFromParcel(parcel),
                hidden = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WAccount?> = arrayOfNulls(size)
    }

    /**
     * Falls back to a formatted resource string only when the name is empty; for example, index 3
     * is inserted into the string as "3".
     */
    fun getFilterAccountName(context: Context): String =
        accountName.ifEmpty {
            context.getString(R.string.filter_item_account_title, accountIndex.toString())
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(walletOwnerId)
        out.writeInt(accountIndex)
        out.writeString(accountName)
        accountType.writeToParcel(out, flags)

        out.writeInt(addresses.size)
        addresses.forEach { it.writeToParcel(out, flags) }

        out.writeInt(networks.size)
        networks.forEach { it.writeToParcel(out, flags) }

        // The marker must precede the network data so the reader knows whether to parse a
        // WNetwork.
        networkProjection?.let {
            out.writeInt(1)
            networkProjection?.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeInt(if (hidden) 1 else 0)
    }
}
