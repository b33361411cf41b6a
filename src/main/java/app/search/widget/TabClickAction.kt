/*
 * Click handler that asks the TabSwitcher to switch to its index, passing the callback through.
 */
package app.search.widget

import android.view.View
import android.widget.FrameLayout

class TabClickAction(val tabs: TabSwitcher, val index: Int, val callback: (Int, FrameLayout) -> (Unit)) :
    (View) -> Unit {
    override fun invoke(v: View) {
        tabs.switchTab(index, callback)
    }
}
