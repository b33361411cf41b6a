/*
 * WNetwork describes one network entry: its names, type, addresses, chain id, explorer URL and
 * node list. It can be built from a Network2 record and is parceled by hand. writeToParcel and
 * createFromParcel must handle the same sequence: two strings, the NetworkType's own data, four
 * strings, then a string list.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import converters.toStringList
import app.data.entity.Network2

@Keep
data class WNetwork(val network: String,
           val networkLayName: String,
           val networkType: NetworkType,
           val wrappedAddress: String,
           val derivationPath: String,
           val chainId: String,
           val blockExplorerUrl: String,
           val nodeList: List<String>): Parcelable {

    constructor(other: Network2): this(other.network,
        other.layName,
        NetworkType.getByValue(other.networkType)!!,
        other.wrappedAddress,
        other.derivationPath,
        other.chainId,
        other.blockExplorerUrl,
        other.nodeList.toStringList()
    )

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel exactly; inserting or reordering a
     * write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(network)
        writeString(networkLayName)
        // NetworkType writes its own data at this point, and NetworkType.CREATOR reads it back at
        // the same position.
        networkType.writeToParcel(this, flags)
        writeString(wrappedAddress)
        writeString(derivationPath)
        writeString(chainId)
        writeString(blockExplorerUrl)
        // Written last and read back with createStringArrayList.
        writeStringList(nodeList)
    }

    override fun toString(): String {
        return "WNetwork(network=$network, networkLayName=$networkLayName, networkType=$networkType, wrappedAddress=$wrappedAddress, derivationPath=$derivationPath, chainId=$chainId, blockExplorerUrl=$blockExplorerUrl, nodeList=$nodeList)"
    }

    companion object CREATOR : Parcelable.Creator<WNetwork> {

        override fun createFromParcel(parcel: Parcel): WNetwork {

            // Each !! throws if the parcel yields null at that position, for example when the read
            // order has drifted from the writes.
            return WNetwork(parcel.readString()!!,
                parcel.readString()!!,
                NetworkType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WNetwork?>(size)
    }
}
