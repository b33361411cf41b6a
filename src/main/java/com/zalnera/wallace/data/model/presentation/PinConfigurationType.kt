/*
 * Names each mode of the PIN screen, from creation and the VALIDATE variants to the BLOCKED_
 * variants, and parcels a mode by writing its name and reading it back with valueOf.
 */
package com.zalnera.wallace.data.model.presentation

import android.os.Parcel
import android.os.Parcelable

enum class PinConfigurationType: Parcelable {
    CREATE, VALIDATE, ACCESS, VALIDATE_TO_DELETE, VALIDATE_TO_MNEMONIC, VALIDATE_TO_PRIVATE_KEY, BLOCKED_1_MINUTE, BLOCKED_5_MINUTES,
    BLOCKED_1_HOUR, BLOCKED_ALWAYS;

    override fun writeToParcel(out: Parcel, parcel: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<PinConfigurationType> {
        override fun createFromParcel(parcel: Parcel): PinConfigurationType {
            // Unqualified valueOf resolves to the enclosing enum's static method; an unknown name
            // throws IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PinConfigurationType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinConfigurationType> = Creator()
    }

}
