package app.extensions

import android.view.View
import app.util.setOnClick as debouncedClick

// Names the callers use for app.util's click helper.
fun View.setOnClick(action: (View) -> Unit) = debouncedClick(action)

fun View.onClick(action: (View) -> Unit) = debouncedClick(action)

fun View.setClickListener(action: (View) -> Unit) = debouncedClick(action)

fun View.setDebouncedClick(action: (View) -> Unit) = debouncedClick(action)

fun View.setDebouncedClickListener(action: (View) -> Unit) = debouncedClick(action)

fun View.setSafeClickListener(action: (View) -> Unit) = debouncedClick(action)
