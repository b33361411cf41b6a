// Stand-in for Kochava's logger and its log helper under the short names Analytics uses: d() and
// the static c(logger, message) keep the message in memory; nothing is printed or sent.
package fg

class a_2 {
    private val kept = mutableListOf<String>()

    val messages: List<String> get() = synchronized(kept) { kept.toList() }

    fun d(message: String) {
        synchronized(kept) { kept += message }
    }

    companion object {
        @JvmStatic
        fun c(logger: a_2, message: String) = logger.d(message)
    }
}
