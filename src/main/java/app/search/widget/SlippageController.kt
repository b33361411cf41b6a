/*
 * Tracks which of several slippage views is selected and animates their TransitionDrawable
 * backgrounds. select runs the forward transition on the new view and notifies the listener, and
 * reverses the previously selected view. Only views tagged "slippage_button" animate or notify.
 */
package app.search.widget

import android.graphics.drawable.TransitionDrawable
import android.view.View

class SlippageController {

    val views: ArrayList<View> = ArrayList(4)
    var selectedIndex: Int = -1
    var listener: SlippageListener? = null

    fun select(index: Int) {
        // Selecting the current index again does nothing, so the listener is not called twice.
        if (index == selectedIndex) {
            return
        }
        views.forEachIndexed { i, button ->
            if (index == i && isSlippageButton(button)) {
                // The cast relies on slippage button views having a TransitionDrawable background.
                val background = button.background as TransitionDrawable
                background.startTransition(150)
                listener?.onIndexSelected(index)
            } else if (i == selectedIndex) {
                if (isSlippageButton(button)) {
                    val background = button.background as TransitionDrawable
                    background.reverseTransition(150)
                }
                selectedIndex = index
            }
        }
    }

    fun isSlippageButton(button: View): Boolean {
        return button.tag != null
                && (button.tag as String) == "slippage_button"
    }

    fun isSlippageField(button: View): Boolean {
        return button.tag != null
                && (button.tag as String) == "slippage_field"
    }
}
