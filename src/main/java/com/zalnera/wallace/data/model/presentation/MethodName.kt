/*
 * Carries the CREATE or IMPORT choice across a Parcel as the constant's name string, restored with
 * valueOf.
 */
package com.zalnera.wallace.data.model.presentation

import android.os.Parcel
import android.os.Parcelable

enum class MethodName: Parcelable {
    CREATE, IMPORT;

    override fun writeToParcel(out: Parcel, parcel: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<MethodName> {
        override fun createFromParcel(parcel: Parcel): MethodName {
            return MethodName.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MethodName?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MethodName> = Creator()
    }

}
