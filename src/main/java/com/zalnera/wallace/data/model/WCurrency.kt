/*
 * Describes a currency or token: its network, symbol, name, decimal count, token address, price
 * and an optional link to a native currency. writeToParcel and CREATOR.createFromParcel keep the
 * same field order. A nested native currency is written after a 0/1 marker and read back
 * recursively through the same creator.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable

data class WCurrency(
    val network: String = "",
    val currencySymbol: String,
    val currencyName: String = "",
    val decimalNumber: Int,
    var isNativeCurrency: Boolean = false,
    val tokenAddress: String = "",
    val price: String? = "",
    val nativeCurrency: WCurrency? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WCurrency> {
        override fun createFromParcel(parcel: Parcel): WCurrency {
            with(parcel) {
                return WCurrency(
                    network = readString()!!,
                    currencySymbol = readString()!!,
                    currencyName = readString()!!,
                    decimalNumber = readInt(),
                    isNativeCurrency = readInt() != 0,
                    tokenAddress = readString()!!,
                    price = readString(),
                    nativeCurrency = if (readInt() == 0) null else WCurrency.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<WCurrency?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(network)
        out.writeString(currencySymbol)
        out.writeString(currencyName)
        out.writeInt(decimalNumber)
        out.writeInt(if (isNativeCurrency) 1 else 0)
        out.writeString(tokenAddress)
        // The price may be null; it is written as is and read back without a null assertion,
        // unlike the other strings.
        out.writeString(price)
        nativeCurrency?.let {
            out.writeInt(1)
            nativeCurrency.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
