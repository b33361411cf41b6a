/*
 * Carries an old and a new address, each with a signature and a hash, as a Parcelable request.
 * Gson's SerializedName, imported under the alias JsonField, sets the JSON key for each field.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class RewardsSetMainAccountRequest(

    @field:JsonField("old_address")
    val oldAddress: String,
    @field:JsonField("old_signature")
    val oldSignature: String,
    @field:JsonField("old_hash")
    val oldHash: String,

    @field:JsonField("new_address")
    val newAddress: String,
    @field:JsonField("new_signature")
    val newSignature: String,
    @field:JsonField("new_hash")
    val newHash: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsSetMainAccountRequest> = Creator()
    }

    class Creator : Parcelable.Creator<RewardsSetMainAccountRequest> {
        /**
         * Six string reads follow write order, old trio first; since every value is a String, a
         * swapped order compiles yet fills the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel) =
            RewardsSetMainAccountRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<RewardsSetMainAccountRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(oldAddress)
        out.writeString(oldSignature)
        out.writeString(oldHash)
        out.writeString(newAddress)
        out.writeString(newSignature)
        out.writeString(newHash)
    }
}
