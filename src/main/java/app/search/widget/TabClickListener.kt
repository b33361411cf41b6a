/*
 * Click listener for one text tab in a shared TabSelectionState. A click on an unselected tab
 * starts its background transition, turns its text white and passes it to the callback. The
 * previously selected tab reverses its transition and returns to nickel.
 */
package app.search.widget

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R

internal class TabClickListener(
    val state: TabSelectionState,
    val context: Context,
    val index: Int,
    val callback: (Int, TextView) -> (Unit)
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicking the tab that is already selected is ignored.
        if (index == state.selectedIndex) return
        state.tabViews.forEachIndexed { i, view ->
            if (index == i) {
                val background =
                    view.background
                (background as TransitionDrawable).startTransition(150)
                view.setTextColor(ContextCompat.getColor(context, R.color.white))
                callback(index, view)
            } else if (i == state.selectedIndex) {
                val background =
                    view.background
                (background as TransitionDrawable).reverseTransition(150)
                view.setTextColor(ContextCompat.getColor(context, R.color.nickel))
                // The new index is stored while visiting the old tab.
                state.selectedIndex = index
            }
        }
    }
}
