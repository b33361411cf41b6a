package extensions

import android.view.View
import ui.ViewUtils

// The names the swap screen uses for ui.ViewUtils' show and hide.
fun View.visible() = ViewUtils.show(this)

fun View.gone() = ViewUtils.hide(this)
