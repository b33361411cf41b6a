// Stand-in for Kochava's JSON value helpers (the tracker is not served) under the name app.json
// calls them by: moving values between org.json and app.json's wrappers, lenient typed reads that
// fall back to a default, and equality of JSON values (numbers by value, whatever their class).
package dk

import app.json.JsonArrayView
import app.json.JsonArrayWrapper
import app.json.JsonObjectView
import app.json.JsonObjectWrapper
import app.json.JsonValue
import org.json.JSONArray
import org.json.JSONObject

object Db {
    /** What a wrapper hands out for a stored org.json value: objects and arrays wrapped. */
    @JvmStatic
    fun fromJson(value: Any?): Any? = when (value) {
        is JSONObject -> JsonObjectWrapper(value)
        is JSONArray -> JsonArrayWrapper(value)
        else -> value
    }

    /** What org.json stores for a value handed to a wrapper: the inverse of fromJson. */
    @JvmStatic
    fun toJson(value: Any?): Any? = when (value) {
        is JsonObjectView -> value.source
        is JsonArrayView -> value.source
        is JsonValue -> toJson(value.value)
        else -> value
    }

    /** The value as an object view; otherwise an empty one when asked for, else null. */
    @JvmStatic
    fun toObject(value: Any?, emptyIfNone: Boolean): JsonObjectView? = when (value) {
        is JsonObjectView -> value
        is JSONObject -> JsonObjectWrapper(value)
        is String -> JsonObjectWrapper.parse(value, emptyIfNone)
        else -> if (emptyIfNone) JsonObjectWrapper.empty() else null
    }

    /** The value as an array view; otherwise an empty one when asked for, else null. */
    @JvmStatic
    fun toArray(value: Any?, emptyIfNone: Boolean): JsonArrayView? {
        val array = when (value) {
            is JsonArrayView -> return value
            is JSONArray -> value
            is String -> runCatching { JSONArray(value) }.getOrNull()
            else -> null
        }
        return when {
            array != null -> JsonArrayWrapper(array)
            emptyIfNone -> JsonArrayWrapper.empty()
            else -> null
        }
    }

    @JvmStatic
    fun asArray(value: Any?): JsonArrayView? = toArray(value, false)

    @JvmStatic
    fun toStringValue(value: Any?, defValue: String?): String? = when (value) {
        null, JSONObject.NULL, JsonValue.INVALID_MARKER -> defValue
        is String -> value
        else -> value.toString()
    }

    @JvmStatic
    fun toBoolean(value: Any?, defValue: Boolean?): Boolean? = when (value) {
        is Boolean -> value
        is String -> value.lowercase().toBooleanStrictOrNull() ?: defValue
        else -> defValue
    }

    @JvmStatic
    fun toDouble(value: Any?, defValue: Double?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.trim().toDoubleOrNull() ?: defValue
        else -> defValue
    }

    @JvmStatic
    fun toFloat(value: Any?): Float? = toDouble(value, null)?.toFloat()

    @JvmStatic
    fun toInteger(value: Any?, defValue: Int?): Int? = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() } ?: defValue
        else -> defValue
    }

    @JvmStatic
    fun toLong(value: Any?, defValue: Long?): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.trim().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: defValue
        else -> defValue
    }

    /** Equal values, with numbers compared by value: 1, 1L and 1.0 are equal. */
    @JvmStatic
    fun valuesEqual(a: Any?, b: Any?): Boolean = when {
        a === b -> true
        a == null || b == null -> false
        a is Number && b is Number ->
            if (isIntegral(a) && isIntegral(b)) a.toLong() == b.toLong() else a.toDouble() == b.toDouble()
        else -> a == b
    }

    private fun isIntegral(n: Number) = n is Int || n is Long || n is Short || n is Byte
}
