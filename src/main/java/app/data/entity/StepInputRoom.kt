package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import org.json.JSONObject

/**
 * The timestamp index lets queries that filter or sort by time avoid a full table scan.
 */
@Entity(tableName = "input_step", indices = [Index(value = ["timestamp"])])
data class StepInputRoom(
    @PrimaryKey(autoGenerate = true)
    val id : Long,

    @ColumnInfo(name = "seq_number")
    val seqNumber : Long,

    @ColumnInfo(name = "total_steps")
    val totalSteps : Int,

    @ColumnInfo(name = "diff_steps")
    val diffSteps : Int,

    val timestamp : Long
) : JsonConvertible {

    @Ignore
    constructor(
        seqNumber: Long, totalSteps: Int, diffSteps: Int, timestamp: Long
    ) : this(0, seqNumber, totalSteps, diffSteps, timestamp)

    /**
     * Keys mirror the column names.
     */
    override fun toJson(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("seq_number", seqNumber)
            .put("total_steps", totalSteps)
            .put("diff_steps", diffSteps)
            .put("timestamp", timestamp)
    }
}
