package app.extensions

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R

/**
 * Back to the neutral text colour, so a recycled row keeps no rise or fall colour.
 */
fun TextView.resetStyle() {
    setTextColor(ContextCompat.getColor(context, R.color.nickel))
}
