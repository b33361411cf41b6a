package d6

/**
 * Stands for a datatransport store (d6.d_2 in an obfuscated build) whose h() runs as a critical
 * section of the merged app.filter.ActivityResultHandler.execute; the merged code doesn't tell
 * which store method it was, and nothing of the app builds that section.
 */
fun interface d_2 {
    fun h(): Any?
}
