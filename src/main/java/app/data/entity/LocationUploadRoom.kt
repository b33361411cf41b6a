package app.data.entity

import org.json.JSONObject

data class LocationUploadRoom(
    val id: Long,
    val isOk: Boolean,
    val length:Long,
    val data: String) : JsonConvertible {
    /**
     * Uploads built this way start with id 0 and isOk false.
     */
    constructor(length: Long,data: String)
            : this(0, false, length,data)

    override fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("is_ok", isOk)
        .put("length", length)
        .put("data", data)
}
