/*
 * Holds one detected-state sample with its sequence number and timestamp, and turns it into JSON.
 */
package app.data.entity

import org.json.JSONObject

data class ActivityInputRecord(
    @JvmField val id: Long,
    @JvmField val seqNumber: Long,
    @JvmField val detectedState: Int,
    @JvmField val timestamp: Long) : JsonConvertible {

    /**
     * Sets id to 0 for callers that have only the sample fields.
     */
    constructor(seqNumber: Long,
                detectedState: Int,
                timestamp: Long
    ) : this(0,
             seqNumber,
             detectedState,
             timestamp)

    /**
     * The keys mix styles: seq_number is snake case but detectedState is camel case, so readers
     * must match both spellings.
     */
    override fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("seq_number", seqNumber)
        .put("detectedState", detectedState)
        .put("timestamp", timestamp)
}
