/*
 * Holds a data string with its length and an ok flag, and turns them into JSON.
 */
package app.data.entity

import org.json.JSONObject

data class LocationUploadRecord(
    @JvmField val id: Long,
    @JvmField val isOk: Boolean,
    @JvmField val length:Long,
    @JvmField val data: String) : JsonConvertible {
    /**
     * Starts with id 0 and isOk false; length is stored as given and is not computed from data.
     */
    constructor(length: Long,data: String)
            : this(0, false, length,data)

    override fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("is_ok", isOk)
        .put("length", length)
        .put("data", data)
}
