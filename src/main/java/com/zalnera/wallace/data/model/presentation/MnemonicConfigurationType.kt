/*
 * Parcels the mnemonic screen's mode by name, so reordering constants is harmless but renaming one
 * changes what a parcel must contain.
 */
package com.zalnera.wallace.data.model.presentation

import android.os.Parcel
import android.os.Parcelable

enum class MnemonicConfigurationType: Parcelable {
    VALIDATE, VALIDATE_TO_RECOVER_PIN;

    override fun writeToParcel(out: Parcel, parcel: Int) {
        out.writeString(name)
    }

    /**
     * Returns 0 because the parcel holds only a string, with no file descriptors to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<MnemonicConfigurationType> {
        override fun createFromParcel(parcel: Parcel): MnemonicConfigurationType {
            return MnemonicConfigurationType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MnemonicConfigurationType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MnemonicConfigurationType> = Creator()
    }

}
