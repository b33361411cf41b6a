package views

import android.widget.TextView

/**
 * Shows the drawable at the end of the text (the dropdown's arrow).
 */
fun TextView.setEndIcon(drawableRes: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
