/*
 * Holds the address, random number, signature and hash of a restore-user request. It is a
 * Gson-mapped body, with the number under the "random_number" key, and it can travel between
 * Android components as a Parcelable. writeToParcel and Creator must use the same order: string,
 * BigInteger, string, string.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger
import com.google.gson.annotations.SerializedName

data class RestoreUserRequest(
    val address: String,
    @field:SerializedName("random_number")
    val randomNumber: BigInteger,
    val signature: String,
    val hash: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        // Parcel has no BigInteger writer, so the number goes through Java serialization.
        dest.writeSerializable(randomNumber)
        dest.writeString(signature)
        dest.writeString(hash)
    }

    class Creator : Parcelable.Creator<RestoreUserRequest> {
        override fun createFromParcel(parcel: Parcel): RestoreUserRequest {
            // Fields are read back in write order, and a null string throws here.
            return RestoreUserRequest(
                parcel.readString()!!,
                parcel.readSerializable() as BigInteger,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RestoreUserRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestoreUserRequest> = Creator()
    }
}
