package e9

import android.graphics.Paint
import android.widget.TextView

/**
 * The app's helper for text that acts as a link (forgot PIN, tap to load more): underlined.
 */
object k_2 {
    @JvmStatic
    fun W(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
