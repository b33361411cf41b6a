/*
 * Holds a Logger2 whose four methods all do nothing, for callers that must pass a logger but want
 * no output.
 */
package app.logging

object Loggers {
    /**
     * A single shared anonymous instance; calls with any arguments return immediately.
     */
    val noOpLogger: Logger2 =
        object : Logger2 {
            override fun logError(
                tag: String,
                message: String,
                throwable: Throwable?,
            ) {
            }

            override fun logWarning(
                tag: String?,
                message: String,
                throwable: Throwable?,
            ) {
            }

            override fun logInfo(
                tag: String?,
                message: String,
            ) {
            }

            override fun logDebug(
                tag: String?,
                message: String,
            ) {
            }
        }
}
