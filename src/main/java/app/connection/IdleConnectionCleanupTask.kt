/*
 * Periodic pool cleanup that scans each connection under its own lock, counting in-use and idle
 * connections and finding the longest idle one. It then either evicts that connection or returns
 * how long to wait before the next run. A return of 0 asks for an immediate rerun after an
 * eviction.
 */
package app.connection

import concurrent.Task
import util.closeQuietly

class IdleConnectionCleanupTask(
    val pool: ConnectionPool,
    name: String
) : Task(name, true) {

    // Returns the delay in nanoseconds until the next run, or -1 when no connections remain.
    override fun runOnce(): Long {
        val now = System.nanoTime()
        var idleConnectionCount = 0
        var longestIdleDurationNs = Long.MIN_VALUE
        var longestIdleConnection: BillingClientWrapper? = null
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
                    }
                }
            }
        }
        var delayNs = pool.keepAliveDurationNs
        // Example: with a keep-alive of 5 min, a longest idle of 2 min and the idle count within
        // the limit, the delay is 3 min; with only in-use connections, the full keep-alive is
        // returned.
        if (longestIdleDurationNs < delayNs && idleConnectionCount <= pool.maxIdleConnections) {
            if (idleConnectionCount > 0) {
                delayNs -= longestIdleDurationNs
            } else if (inUseConnectionCount <= 0) {
                delayNs = -1L
            }
        } else {
            // Evict the longest idle connection, but only if it is still unused and idle since the scan.
            val connection = longestIdleConnection!!
            val evicted = synchronized(connection) {
                when {
                    !connection.calls.isEmpty() -> false
                    // The sum equals now only if idleAtNs is unchanged since the scan, so a
                    // connection that was reused and released in the meantime is not evicted.
                    connection.idleAtNs + longestIdleDurationNs != now -> false
                    else -> {
                        connection.noNewExchanges = true
                        pool.connections.remove(connection)
                        true
                    }
                }
            }
            if (evicted) {
                // The socket is closed outside the lock, after the connection has been removed
                // from the pool.
                connection.socket!!.closeQuietly()
                if (pool.connections.isEmpty()) {
                    pool.cleanupQueue.cancelAll()
                }
            }
            delayNs = 0L
        }
        return delayNs
    }
}
