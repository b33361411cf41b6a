/*
 * Six delays: an immediate first try, then waits growing to 30 seconds.
 */
package app.logging

/**
 * Backoff schedule (ms).
 */
object RetryDelays {
    val delaysMillis: List<Long> =
        listOf(0L, 1000L, 4000L, 10_000L, 20_000L, 30_000L)
}
