/*
 * Four-level logging contract; only logError requires a non-null tag, and its throwable defaults
 * to null.
 */
package app.logging

interface Logger2 {
    fun logError(
        tag: String,
        message: String,
        throwable: Throwable? = null,
    )

    fun logWarning(
        tag: String?,
        message: String,
        throwable: Throwable?,
    )

    fun logInfo(
        tag: String?,
        message: String,
    )

    fun logDebug(
        tag: String?,
        message: String,
    )
}
