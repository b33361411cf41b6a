package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R
import kotlin.math.abs

private val networkColors = listOf(R.color.summer_blue, R.color.orange_soda_main, R.color.green_success, R.color.tusk, R.color.iron)

/**
 * A network's icon. The networks' own art is not in the project, so each network gets a plain
 * dot in a colour of its own.
 */
fun networkIcon(context: Context, network: String): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, networkColors[abs(network.hashCode() % networkColors.size)]))
        val size = context.resources.getDimensionPixelSize(R.dimen.icon_size)
        setSize(size, size)
    }
