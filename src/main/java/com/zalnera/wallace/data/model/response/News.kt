/*
 * Holds one news entry and lets it travel in a Parcel as five strings, written by writeToParcel
 * and read back by createFromParcel in the same field order.
 */
package com.zalnera.wallace.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class News(
    val title: String,
    val pubDate: String,
    val thumbnail: String,
    val description: String,
    val link: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            // Reads title, pubDate, thumbnail, description and link in that order; a null string
            // makes the non-null assertion throw.
            return News(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(pubDate)
        parcel.writeString(thumbnail)
        parcel.writeString(description)
        parcel.writeString(link)

    }
}
