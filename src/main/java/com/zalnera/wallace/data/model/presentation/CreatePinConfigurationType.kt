/*
 * Lets the two PIN setup modes cross a Parcel as their constant name, read back by name rather
 * than by position.
 */
package com.zalnera.wallace.data.model.presentation

import android.os.Parcel
import android.os.Parcelable

enum class CreatePinConfigurationType: Parcelable {
    CREATE, RESET;

    override fun writeToParcel(out: Parcel, parcel: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<CreatePinConfigurationType> {
        override fun createFromParcel(parcel: Parcel): CreatePinConfigurationType {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and
            // the !! throws when the parcel holds a null string.
            return CreatePinConfigurationType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreatePinConfigurationType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePinConfigurationType> = Creator()
    }

}
