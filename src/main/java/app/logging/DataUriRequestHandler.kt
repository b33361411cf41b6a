package app.logging

import android.graphics.BitmapFactory
import android.util.Base64
import java.util.Objects
import xg.v_2
import xg.x_2

class DataUriRequestHandler : x_2() {
    private val logger by lazy { RemoteLog() }

    override fun c(data: v_2?): Boolean {
        return hi.i_2.j0(data?.c?.scheme, "data")
    }

    override fun f(
        request: v_2,
        networkPolicy: Int,
    ): x_2.a_2? {
        val str = request.c.toString()
        // Takes everything after the first comma; with no comma, indexOf returns -1 and the whole
        // string is decoded.
        val trimmed = str.substring(str.indexOf(",") + 1)
        // This runs outside the try, so a Base64 decoding error reaches the caller.
        val bytes = Base64.decode(trimmed.toByteArray(), Base64.DEFAULT)
        return try {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // A null bitmap throws here, so the catch logs it and returns null.
            Objects.requireNonNull(bitmap, "bitmap == null")
            x_2.a_2(bitmap, null, xg.s_2.d_2.NETWORK, 0)
        } catch (ex: Exception) {
            logger.logWarning(
                "PicassoDataRequestHandler",
                "Couldn't decode ${trimmed.length} bytes as data",
                ex,
            )
            null
        }
    }
}
