// Stand-in for OkHttp's internal connection pool (RealConnectionPool), whose members are private in
// the served okhttp: only what ConnectionCleanupTask reads. A pooled connection keeps weak
// references to the calls that use it; a reference whose call was dropped without being released
// is pruned.
package net.melroro

import java.lang.ref.Reference
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner

class ConnectionPool(
    val maxIdleConnections: Int = 5,
    keepAliveDuration: Long = 5,
    timeUnit: TimeUnit = TimeUnit.MINUTES
) {
    val keepAliveDurationNs: Long = timeUnit.toNanos(keepAliveDuration)
    val cleanupQueue = TaskRunner.INSTANCE.newQueue()
    val connections = ConcurrentLinkedQueue<PooledConnection>()

    /**
     * Drops the connection's leaked call references and returns how many remain. A connection
     * left with none counts as idle since keep-alive ago, so it is evicted first.
     */
    fun pruneAndGetAllocationCount(connection: PooledConnection, now: Long): Int {
        connection.calls.removeAll { it.get() == null }
        if (connection.calls.isEmpty()) connection.idleAtNs = now - keepAliveDurationNs
        return connection.calls.size
    }
}

class PooledConnection(var socket: Socket?) {
    val calls = mutableListOf<Reference<Any>>()
    var idleAtNs = Long.MAX_VALUE
    var noNewExchanges = false
}
