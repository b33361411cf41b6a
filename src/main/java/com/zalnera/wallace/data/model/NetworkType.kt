/*
 * Lists network kinds, gives Gson their serialized names and lets them cross Android components as
 * Parcelables. The parcel carries the constant's name, not its networkType string, so Other
 * travels as "Other" even though its value is empty.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class NetworkType(val networkType: String) : Parcelable {
    @SerializedName("EVMAddress")
    EVMAddress("EVMAddress"),

    @SerializedName("COSMOSSDKAddress")
    COSMOSSDKAddress("COSMOSSDKAddress"),

    Other("");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    class Creator : Parcelable.Creator<NetworkType> {
        override fun createFromParcel(parcel: Parcel): NetworkType {
            // A missing string fails the !! check, and an unknown name makes valueOf throw;
            // neither yields a default.
            return NetworkType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NetworkType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkType> = Creator()

        /**
         * Linear scan by value: an empty string returns Other, and any unmatched text returns
         * null.
         */
        fun getByValue(value: String): NetworkType? {
            for (networkType in values()) {
                if (networkType.networkType == value) {
                    return networkType
                }
            }
            return null
        }
    }
}
