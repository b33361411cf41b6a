package qc

/**
 * Stands for a library's internal class (qc.h0_2 in an obfuscated build) whose nested a_2 is
 * finished once a task completes (app.callbacks.CallbackDispatcher.onComplete); the merged code
 * doesn't tell which library it was, and nothing of the app builds that listener.
 */
class h0_2 {
    fun interface a_2 {
        fun a()
    }
}
