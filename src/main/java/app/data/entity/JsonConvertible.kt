package app.data.entity

import org.json.JSONObject

/// Converts a record into a JSON object
interface JsonConvertible {
    /**
     * The implementations shown build a new object per call, each with its own key names.
     */
    fun toJson(): JSONObject
}
