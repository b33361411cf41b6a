/*
 * A buy option with its platform, rate and optional data, made Parcelable so it can travel between
 * Android components.
 */
package com.zalnera.wallace.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class BuyPlatform(val platform: String,
                      val rate    : String,
                      val data    : String?): Parcelable{
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BuyPlatform> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(platform)
        out.writeString(rate)
        out.writeString(data)
    }

    class Creator : Parcelable.Creator<BuyPlatform> {
        /**
         * The non-null assertions throw if platform or rate was written as null.
         */
        override fun createFromParcel(parcel: Parcel): BuyPlatform =
            BuyPlatform(parcel.readString()!!, parcel.readString()!!, parcel.readString())


        override fun newArray(i: Int): Array<BuyPlatform?> {
            return arrayOfNulls(i)
        }

    }


}
