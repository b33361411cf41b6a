// OkHttp's internal helpers under the names ConnectionCleanupTask and RouteSelector call them by,
// handed to the served okhttp3.internal ones.
package net.util

import java.net.Socket
import okhttp3.internal.closeQuietly as okhttpCloseQuietly
import okhttp3.internal.toImmutableList as okhttpToImmutableList

fun closeQuietly(socket: Socket) = socket.okhttpCloseQuietly()

fun <T> immutableListOf(vararg elements: T): List<T> = okhttp3.internal.immutableListOf(*elements)

fun <T> toImmutableList(list: List<T>): List<T> = list.okhttpToImmutableList()
