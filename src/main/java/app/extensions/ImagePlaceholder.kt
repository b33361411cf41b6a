package app.extensions

import android.widget.ImageView
import com.zalnera.wallace.R

/**
 * A survey without a logo shows the avatar placeholder; the text names the placeholder's letter,
 * which the plain placeholder art does not draw.
 */
fun ImageView.loadPlaceholder(@Suppress("UNUSED_PARAMETER") text: String) {
    setImageResource(R.drawable.ic_avatar_placeholder)
}
