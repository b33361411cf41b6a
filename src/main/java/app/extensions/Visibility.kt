package app.extensions

import android.view.View
import ui.ViewUtils

// The names the adapters use for ui.ViewUtils' show and hide.
fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)
