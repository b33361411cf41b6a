package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONArray

@Entity
data class Network (
    var network : String,
    var wrappedAddress: String,
    var layName: String,
    var networkType: String,
    var derivationPath: String,
    var chainId: String,
    var blockExplorerUrl: String,

    @ColumnInfo(name = "json_nodes")
    var nodeList : String
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; the default 0 lets Room
     * generate the key on insert.
     */
    @PrimaryKey (autoGenerate = true)
    var id : Long = 0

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
