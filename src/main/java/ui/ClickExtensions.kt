package ui

import android.view.View
import app.util.setOnClick as debouncedClick

// The name the swap currency picker uses for app.util's click helper.
fun View.onDebouncedClickListener(action: (View) -> Unit) = debouncedClick(action)
