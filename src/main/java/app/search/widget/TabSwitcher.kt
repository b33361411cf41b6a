/*
 * Tracks the selected tab among FrameLayout tabs, each holding an ImageView tagged "item" whose
 * TransitionDrawable background shows selection. switchTab animates the newly chosen tab, reverts
 * the old one and runs the callback. selectTab calls it with the stored listener.
 */
package app.search.widget

import android.graphics.drawable.TransitionDrawable
import android.widget.FrameLayout
import android.widget.ImageView

class TabSwitcher {
    val tabs = ArrayList<FrameLayout>(5)
    var listener: ((Int, FrameLayout) -> Unit)? = null
    var selectedPosition: Int = -1


    fun switchTab(index: Int, callback: ((Int, FrameLayout) -> Unit)?) {

        // Index 2 never becomes selected: it only runs the callback and returns, even on repeated
        // taps.
        if(index == 2){
            callback?.invoke(index, tabs[2])
            return
        }

        if (index == selectedPosition) return
        tabs.forEachIndexed { i, view ->
            if (index == i) {
                val background =
                    view.findViewWithTag<ImageView>("item").background
                (background as TransitionDrawable).startTransition(150)
                callback?.invoke(index, view)
            } else if (i == selectedPosition && i != 2) {
                val background =
                    view.findViewWithTag<ImageView>("item").background
                (background as TransitionDrawable).reverseTransition(0)
                selectedPosition = index
            }
        }
    }

    fun selectTab(i: Int) {
        switchTab(i, listener)
    }
}
