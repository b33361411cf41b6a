/*
 * Lets Picasso load images from data: URIs by Base64-decoding the text after the first comma into
 * a Bitmap.
 */
package app.logging

import android.graphics.BitmapFactory
import android.util.Base64
import java.util.Objects
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

class DataUriRequestHandler : RequestHandler() {
    private val logger by lazy { RemoteLog() }

    override fun canHandleRequest(data: Request?): Boolean {
        return data?.uri?.scheme == "data"
    }

    override fun load(
        request: Request,
        networkPolicy: Int,
    ): RequestHandler.Result? {
        val str = request.uri.toString()
        val trimmed = str.substring(str.indexOf(",") + 1)
        // Decoding runs outside the try, so malformed Base64 throws out of load instead of
        // returning null.
        val bytes = Base64.decode(trimmed.toByteArray(), Base64.DEFAULT)
        return try {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // decodeByteArray returns null for bytes it cannot decode; this turns that into an
            // exception so the catch logs it and returns null.
            Objects.requireNonNull(bitmap, "bitmap == null")
            RequestHandler.Result(bitmap, Picasso.LoadedFrom.NETWORK)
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
