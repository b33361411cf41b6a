package d6

/**
 * Stands for a datatransport store (d6.c_2 in an obfuscated build) whose g() runs as a critical
 * section of the merged app.callbacks.CallbackDispatcher.execute; the merged code doesn't tell
 * which store method it was, and nothing of the app builds that section.
 */
fun interface c_2 {
    fun g(): Any?
}
