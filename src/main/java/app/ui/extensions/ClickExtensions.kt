package app.ui.extensions

import android.view.View
import app.util.setOnClick as debouncedClick

// The name MetalPanelController uses for app.util's click helper.
fun View.onClick(action: (View) -> Unit) = debouncedClick(action)
