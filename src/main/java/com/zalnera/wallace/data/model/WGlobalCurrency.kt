/*
 * WGlobalCurrency wraps a GlobalCurrencyRecord and copies its fields into mutable properties when
 * it is built. Parceling writes only the record, and createFromParcel rebuilds the wrapper from
 * that record. Because equals, hashCode and toString also look only at the record, any change made
 * to the copied properties is ignored by them and is lost after a parcel round trip.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import converters.toStringList
import app.data.entity.GlobalCurrencyRecord
import kotlinx.parcelize.parcelableCreator

@Keep
data class WGlobalCurrency(
    val globalCurrency: GlobalCurrencyRecord
) : Parcelable {
    var symbol = globalCurrency.symbol
    var name = globalCurrency.currencyName
    var defaultToken = globalCurrency.defaultToken
    var idWallace = globalCurrency.idWallace
    var networksList: List<String> = listOf()
    var logoEndingUrl = ""
    var paymentCard: List<String> = listOf()

    /**
     * Runs after the property initializers above, so these values replace the empty defaults.
     */
    init {
        networksList = globalCurrency.networkList.toStringList()
        logoEndingUrl = globalCurrency.logoEnd
        paymentCard = globalCurrency.paymentCard.toStringList()
    }

    override fun describeContents(): Int = 0

    /**
     * Only the record is written, so createFromParcel must read it back with
     * GlobalCurrencyRecord's creator and nothing else.
     */
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(globalCurrency) { writeToParcel(out, flags) }

    /**
     * Only the record is compared, so two wrappers whose symbol or name were changed differently
     * still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is WGlobalCurrency && globalCurrency == other.globalCurrency
    }

    override fun hashCode(): Int = globalCurrency.hashCode()

    override fun toString(): String {
        return "WGlobalCurrency(globalCurrency=$globalCurrency)"
    }

    /**
     * Reads the same single record that writeToParcel wrote, using the creator that parcelize
     * generates for GlobalCurrencyRecord.
     */
    companion object CREATOR : Parcelable.Creator<WGlobalCurrency> {

        override fun createFromParcel(parcel: Parcel): WGlobalCurrency {
            return WGlobalCurrency(globalCurrency = parcelableCreator<GlobalCurrencyRecord>().createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<WGlobalCurrency?>(size)
    }
}
