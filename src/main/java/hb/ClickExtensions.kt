package hb

import android.view.View
import app.util.setOnClick as debouncedClick

// Names the callers use for app.util's click helper.
fun View.setOnClick(action: (View) -> Unit) = debouncedClick(action)

fun View.onClick(action: (View) -> Unit) = debouncedClick(action)
