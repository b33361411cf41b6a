// Stand-in for Kochava's small value helpers under the name the merged tracker code calls them by.
package util

import android.net.Uri

object DeviceIdGenerator {
    /** Null for a null or empty string, else the parsed Uri. */
    @JvmStatic
    fun toUri(value: String?): Uri? = if (value.isNullOrEmpty()) null else Uri.parse(value)
}
