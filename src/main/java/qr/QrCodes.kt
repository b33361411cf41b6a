package qr

import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * Draws a text (an address) as a QR code into an image view.
 */
object QrCodes {
    /** The QR code's bitmap is square, this many pixels a side. */
    private const val SIZE_PX = 512

    @JvmStatic
    fun render(imageView: ImageView, text: String) {
        imageView.setImageBitmap(BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, SIZE_PX, SIZE_PX))
    }
}
