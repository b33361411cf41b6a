/*
 * Maps rows of the NetworkInput table, each holding a sequence number, an availability flag and a
 * timestamp, and can render a row as a JSON object keyed by the column names.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.json.JSONObject

@Entity(tableName = "NetworkInput")
data class NetworkInputRoom(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id : Long,

    @ColumnInfo(name = "seq_number")
    @JvmField val seqNumber : Long,

    @ColumnInfo(name = "is_available")
    @JvmField val isAvailable : Boolean,

    @JvmField val timestamp : Long
) : JsonConvertible {

    @Ignore
    constructor(
        seqNumber: Long, isAvailable: Boolean, timestamp: Long
    ) : this(0, seqNumber, isAvailable, timestamp)

    override fun toJson(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("seq_number", seqNumber)
            .put("is_available", isAvailable)
            .put("timestamp", timestamp)
    }
}
