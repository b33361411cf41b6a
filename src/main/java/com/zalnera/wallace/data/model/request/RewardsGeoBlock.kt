/*
 * Holds one location and device reading as an Android Parcelable, so it can travel between
 * components inside a Parcel. writeToParcel writes the seventeen properties in declaration order,
 * and the nested Creator rebuilds an instance by reading them back in that same order. Each string
 * read is unwrapped with !!, so a null string in the Parcel throws when an instance is rebuilt.
 */
package com.zalnera.wallace.data.model.request

import android.os.Parcel
import android.os.Parcelable

data class RewardsGeoBlock(
    val latitude: String,
    val longitude: String,
    val timestamp: Long,
    val altitude: String,
    val battery: String,
    val network: String,
    val carrier: String,
    val antennadbm: Int,
    val mcc: String,
    val mnc: String,
    val cid: Int,
    val tac: Int,
    val activity: Int,
    val steps: Int,
    val steps_delta: Int,
    val accuracy: String,
    val connection_type: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsGeoBlock> = Creator()
    }

    class Creator : Parcelable.Creator<RewardsGeoBlock> {
        /**
         * Reads are positional and untagged, so each read must match the type and index of its
         * write in writeToParcel; for example, the third read is readLong because timestamp is the
         * third value written.
         */
        override fun createFromParcel(parcel: Parcel) = RewardsGeoBlock(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<RewardsGeoBlock?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is ignored, and a new property must be written at the same position that
     * createFromParcel reads it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeLong(timestamp)
        out.writeString(altitude)
        out.writeString(battery)
        out.writeString(network)
        out.writeString(carrier)
        out.writeInt(antennadbm)
        out.writeString(mcc)
        out.writeString(mnc)
        out.writeInt(cid)
        out.writeInt(tac)
        out.writeInt(activity)
        out.writeInt(steps)
        out.writeInt(steps_delta)
        out.writeString(accuracy)
        out.writeInt(connection_type)
    }
}
