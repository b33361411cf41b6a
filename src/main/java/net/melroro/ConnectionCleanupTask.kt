package net.melroro

import tasks.Task
import net.util.closeQuietly

/**
 * Background task that checks the pool for idle connections, evicts the one idle the longest when
 * needed, and returns the delay until it should run again (-1 when there is nothing left to watch).
 */
class ConnectionCleanupTask(
    private val pool: ConnectionPool,
    name: String
) : Task(name, true) {
    override fun nextDelay(): Long {
        val now = System.nanoTime()
        var idleConnectionCount = 0
        // Starts at Long.MIN_VALUE so any idle connection beats it; with no idle connection it
        // stays there and the keep-alive check below passes.
        var longestIdleDurationNs = Long.MIN_VALUE
        var longestIdleConnection: PooledConnection? = null
        var inUseConnectionCount = 0

        for (connection in pool.connections) {
            synchronized(connection) {
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++
                    val idleDurationNs = now - connection.idleAtNs
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleConnection = connection
                        longestIdleDurationNs = idleDurationNs
                    } else Unit // the block's value is synchronized's result, so the if needs an else
                }
            }
        }

        val keepAliveDurationNs = pool.keepAliveDurationNs
        // Nothing is evicted while the oldest idle connection is within keep-alive and the idle
        // count is within the limit.
        if (longestIdleDurationNs < keepAliveDurationNs && idleConnectionCount <= pool.maxIdleConnections) {
            return when {
                // Wakes exactly when the oldest idle connection expires, e.g. keep-alive 300 s
                // minus 120 s idle gives 180 s.
                idleConnectionCount > 0 -> keepAliveDurationNs - longestIdleDurationNs
                inUseConnectionCount > 0 -> keepAliveDurationNs
                else -> -1L
            }
        }

        // Evict the connection idle the longest, unless it was used again in the meantime.
        val connection = longestIdleConnection!!
        synchronized(connection) {
            if (connection.calls.isNotEmpty()) return 0L
            // Equals now only if idleAtNs is unchanged since the scan; a connection used and idle
            // again is left alone.
            if (connection.idleAtNs + longestIdleDurationNs != now) return 0L
            connection.noNewExchanges = true
            pool.connections.remove(connection)
        }
        // The socket is closed outside the lock.
        closeQuietly(connection.socket!!)
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
        // Zero means run again at once to look for further evictions.
        return 0L
    }
}
