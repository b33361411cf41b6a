/*
 * A selection marker with no fields that can still be put in a Parcel: it writes one int, and its
 * creator reads that int back and returns a new instance.
 */
package app.wallet.domain

import android.os.Parcel
import android.os.Parcelable

class CreateSelection : SelectionBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CreateSelection> {
        override fun createFromParcel(parcel: Parcel): CreateSelection {
            // Reading the int keeps the parcel position matched to what writeToParcel wrote.
            parcel.readInt()
            return CreateSelection()
        }

        override fun newArray(size: Int): Array<CreateSelection?> {
            return arrayOfNulls(size)
        }
    }
}
