package ui

import android.view.View

/**
 * Shows or hides a view; hidden views take no space (GONE). The show/hide extensions under other
 * names hand on to these.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
