/*
 * Maps rows of the StepInput table, each holding a sequence number, total and diff step counts and
 * a timestamp, and toJson emits every column, the generated id included, under its column name.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.json.JSONObject

@Entity(tableName = "StepInput")
data class StepInputRoom(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id : Long,

    @ColumnInfo(name = "seq_number")
    @JvmField val seqNumber : Long,

    @ColumnInfo(name = "total_steps")
    @JvmField val totalSteps : Int,

    @ColumnInfo(name = "diff_steps")
    @JvmField val diffSteps : Int,

    @JvmField val timestamp : Long
) : JsonConvertible {

    @Ignore
    constructor(
        seqNumber: Long, totalSteps: Int, diffSteps: Int, timestamp: Long
    ) : this(0, seqNumber, totalSteps, diffSteps, timestamp)

    override fun toJson(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("seq_number", seqNumber)
            .put("total_steps", totalSteps)
            .put("diff_steps", diffSteps)
            .put("timestamp", timestamp)
    }
}
