package app.search.widget

import android.widget.TextView

/**
 * Shared by the TabClickListeners of one group. A selectedIndex of -1 means no tab is selected.
 */
internal class TabSelectionState {
    val tabViews = ArrayList<TextView>(2)
    var selectedIndex: Int = -1
}
