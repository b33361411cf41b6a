package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import org.json.JSONObject

@Entity(tableName = "input_network", indices = [Index(value = ["timestamp"])])
data class NetworkInputRoom(
    @PrimaryKey(autoGenerate = true)
    val id : Long,

    @ColumnInfo(name = "seq_number")
    val seqNumber : Long,

    @ColumnInfo(name = "is_available")
    val isAvailable : Boolean,

    val timestamp : Long
) : JsonConvertible {

    @Ignore
    constructor(
        seqNumber: Long, isAvailable: Boolean, timestamp: Long
    ) : this(0, seqNumber, isAvailable, timestamp)

    /**
     * JSON keys match the column names.
     */
    override fun toJson(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("seq_number", seqNumber)
            .put("is_available", isAvailable)
            .put("timestamp", timestamp)
    }
}
