package net.melroro

import app.scheduling.PriorityConfigProvider
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Collections.singletonList
import java.util.NoSuchElementException
import net.http.Address
import net.http.Call
import net.http.EventListener
import net.http.Route
import net.util.immutableListOf
import net.util.toImmutableList

class RouteSelector(
    private val address : Address,
    private val routeDatabase : PriorityConfigProvider,
    private val call: Call,
    private val eventListener : EventListener
) {
    // State for negotiating the next proxy to use.
    private var proxies : List<Proxy> = emptyList()
    private var nextProxyIndex = 0

    // State for negotiating the next socket address to use.
    private var inetSocketAddresses : List<InetSocketAddress> = emptyList()

    // State for negotiating failed routes
    private val rejectedRoutes = mutableListOf<Route>()

    init {
        val url = address.url

        fun selectProxies() : List<Proxy> {
            val proxy = address.proxy
            // An explicit proxy is used alone and the selector is never asked.
            if (proxy != null) return singletonList(proxy)

            val uri = url.toUri()
            // A URI without a host is not passed to the selector; a direct connection is used.
            if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

            val proxiesOrNull = address.proxySelector.select(uri)
            // A null or empty answer from the selector falls back to a direct connection.
            if (proxiesOrNull.isNullOrEmpty()) return immutableListOf(Proxy.NO_PROXY)

            return toImmutableList(proxiesOrNull)
        }
        proxies = selectProxies()
        nextProxyIndex = 0
    }


    /** Returns true if there's another set of routes to attempt. */
    operator fun hasNext() : Boolean {
        // Stays true after every proxy is used while rejected routes remain.
        return hasNextProxy() || rejectedRoutes.isNotEmpty()
    }

    /** Returns true if there's another proxy to try. */
    private fun hasNextProxy() : Boolean {
        return nextProxyIndex < proxies.size
    }

    /**
     * Hands out routes in list order; next() past the end throws NoSuchElementException.
     */
    class Selection internal constructor(val routes : List<Route>) {
        private var nextIndex = 0

        operator fun hasNext() : Boolean = nextIndex < routes.size

        operator fun next() : Route {
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextIndex++]
        }
    }
}
