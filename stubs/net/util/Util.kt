// OkHttp's internal helper under the name ConnectionCleanupTask calls it by, handed to the served
// okhttp3.internal one.
package net.util

import java.net.Socket
import okhttp3.internal.closeQuietly as okhttpCloseQuietly

fun closeQuietly(socket: Socket) = socket.okhttpCloseQuietly()
