/*
 * Parcels the two account kinds by writing the constant's name and reading it back through
 * valueOf.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable

enum class AccountType : Parcelable {
    MULTICHAIN, EVM_IMPORTED;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountType> {
        /**
         * Throws when the string is null or names no constant, so the writer and the reader must
         * share the same constant names.
         */
        override fun createFromParcel(parcel: Parcel): AccountType = AccountType.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<AccountType?> = arrayOfNulls(size)
    }
}
