package converters

import org.json.JSONArray

/**
 * Reads back a list that was stored as a JSON array string (node lists, payment cards). A column
 * left at its default '' holds no list yet, so it reads as an empty one.
 */
fun String.toStringList(): List<String> {
    if (isBlank()) return emptyList()
    val array = JSONArray(this)
    return List(array.length()) { array.getString(it) }
}
