package concurrency

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * A point where a long refresh gives up if its job was cancelled meanwhile (a newer refresh or
 * clearBalances cancels it), so a stale result is not published.
 */
suspend fun suspendCheckpoint() = coroutineContext.ensureActive()
