/*
 * Bundles what an on-ramp purchase needs (account, currency, network, fiat amount, candidate
 * platforms and client identity) and parcels it by hand. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order, because a Parcel is a flat stream
 * with no field names; changing the order in one without the other shifts every later read.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.zalnera.wallace.data.model.response.BuyPlatform

data class OnRampBuyData(
    val account: WAccount,
    val globalCurrency: WGlobalCurrency,
    val network: WNetwork,
    val fiatCurrency: FiatCurrency,
    val fiatQuantity: String,
    val onRampPlatforms: List<BuyPlatform>,
    val clientIp: String,
    val endUserId: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        account.writeToParcel(parcel, flags)
        globalCurrency.writeToParcel(parcel, flags)
        network.writeToParcel(parcel, flags)
        fiatCurrency.writeToParcel(parcel, flags)
        parcel.writeString(fiatQuantity)
        // The list is written as a count followed by each item, so three platforms write 3 and
        // then three BuyPlatform records.
        parcel.writeInt(onRampPlatforms.size)
        onRampPlatforms.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(clientIp)
        parcel.writeString(endUserId)
    }

    class Creator : Parcelable.Creator<OnRampBuyData> {
        override fun createFromParcel(parcel: Parcel): OnRampBuyData {
            // Reads follow write order; a null string for quantity, IP or user id fails the !!
            // checks.
            return OnRampBuyData(
                WAccount.CREATOR.createFromParcel(parcel),
                WGlobalCurrency.CREATOR.createFromParcel(parcel),
                WNetwork.CREATOR.createFromParcel(parcel),
                parcelableCreator<FiatCurrency>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    val platforms = arrayListOf<BuyPlatform>()
                    // Reads exactly as many platforms as the count written before them.
                    repeat(size) {
                        platforms.add(BuyPlatform.CREATOR.createFromParcel(parcel))
                    }
                    platforms
                },
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnRampBuyData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnRampBuyData> = Creator()
    }

}
