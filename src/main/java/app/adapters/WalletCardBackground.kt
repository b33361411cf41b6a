package app.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R

// Start and end colours of the stacked home cards, taken in turn by position.
private val cardColors = listOf(
    R.color.blue_dianne to R.color.summer_blue,
    R.color.outer_space to R.color.iron,
    R.color.lead to R.color.blue_dianne,
)

/**
 * The background of the home card at position (1-based): a rounded diagonal gradient, so stacked
 * cards tell apart.
 */
fun walletCardBackgroundGradient(position: Long, context: Context): Drawable {
    val (start, end) = cardColors[((position - 1).coerceAtLeast(0) % cardColors.size).toInt()]
    return GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        intArrayOf(ContextCompat.getColor(context, start), ContextCompat.getColor(context, end)),
    ).apply { cornerRadius = context.resources.getDimension(R.dimen.corner_radius) }
}
