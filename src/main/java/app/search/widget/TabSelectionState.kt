package app.search.widget

import android.graphics.drawable.TransitionDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R

/**
 * Shared by the TabClickListeners of one group. A selectedIndex of -1 means no tab is selected.
 */
internal class TabSelectionState {
    val tabViews = ArrayList<TextView>(2)
    var selectedIndex: Int = -1

    /**
     * Takes the group's tabs, shows initialSelectedIndex as selected (white, its transition run)
     * and gives each tab the TabClickListener that moves the selection.
     */
    fun attach(tabViews: List<TextView>, initialSelectedIndex: Int, onTabSelected: (Int, TextView) -> Unit) {
        this.tabViews.clear()
        this.tabViews.addAll(tabViews)
        selectedIndex = initialSelectedIndex
        tabViews.forEachIndexed { index, view ->
            if (index == initialSelectedIndex) {
                (view.background as? TransitionDrawable)?.startTransition(0)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            }
            view.setOnClickListener(TabClickListener(this, view.context, index, onTabSelected))
        }
    }
}
