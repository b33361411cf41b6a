/*
 * Defines a Room table row for a network whose fields are all strings, with a secondary
 * constructor that turns a list of node strings into one JSON array text for nodeList.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONArray

@Entity
data class Network2 (
    @JvmField var network : String,
    @JvmField var wrappedAddress: String,
    @JvmField var layName: String,
    @JvmField var networkType: String,
    @JvmField var derivationPath: String,
    @JvmField var chainId: String,
    @JvmField var blockExplorerUrl: String,

    @JvmField var nodeList : String
) {
    /**
     * An id of 0 lets Room assign the key on insert, and because it is declared in the body, it is
     * left out of equals, hashCode and copy.
     */
    @PrimaryKey (autoGenerate = true)
    @JvmField var id : Long = 0

    // Stores the node list as a JSON array string
    constructor(
        network : String,
        wrappedAddress: String,
        layName: String,
        networkType: String,
        derivationPath: String,
        chainId: String,
        blockExplorerUrl: String,
        nodeList : List<String>
    ) : this(
        network, wrappedAddress, layName, networkType, derivationPath, chainId, blockExplorerUrl, JSONArray(nodeList).toString()
    )
}
