// Stand-in for Kochava's small value helpers under the name the merged tracker code calls them by.
package util

import android.net.Uri

object DeviceIdGenerator {
    /** Null for a null or empty string, else the parsed Uri. */
    @JvmStatic
    fun toUri(value: String?): Uri? = if (value.isNullOrEmpty()) null else Uri.parse(value)

    @JvmStatic
    fun toUriOrDefault(value: String?, defValue: Uri): Uri = toUri(value) ?: defValue

    /** The first of the two that is neither null nor empty, else null. */
    @JvmStatic
    fun coalesce(first: String?, second: String?): String? =
        first?.takeIf { it.isNotEmpty() } ?: second?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun optString(value: String?, defValue: String): String = value ?: defValue

    @JvmStatic
    fun parseInt(value: String?, defValue: Int): Int = value?.trim()?.toIntOrNull() ?: defValue

    /** A copy to iterate while the list changes; a synchronized list is copied under its lock. */
    @JvmStatic
    fun <T> copyList(list: List<T>): List<T> = synchronized(list) { ArrayList(list) }
}
