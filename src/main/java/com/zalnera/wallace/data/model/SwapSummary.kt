/*
 * Carries three preformatted swap display strings through an Android Parcel, for example inside a
 * Bundle or Intent extra.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable

data class SwapSummary(val formattedOptimalAmount: String, val formattedAmountInWithFee: String, val formattedPriceAverage: String) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    // Writes the fields in constructor order; createFromParcel reads them back in that same order,
    // so reordering either side silently swaps values.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(formattedOptimalAmount)
        out.writeString(formattedAmountInWithFee)
        out.writeString(formattedPriceAverage)
    }

    companion object CREATOR : Parcelable.Creator<SwapSummary>
    {
        override fun createFromParcel(parcel: Parcel): SwapSummary
        {
            // The non-null assertions throw if the parcel holds fewer strings than expected.
            return SwapSummary(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SwapSummary?>
        {
            return arrayOfNulls(size)
        }
    }
}
