/*
 * Draws the divider drawable across the list's padded width beneath each attached child except the
 * last.
 */
package app.search.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(val divider: Drawable?) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // childCount - 2 is the last index that gets a divider; with one child or none the range
        // is empty and nothing is drawn.
        val lastChild: Int = parent.childCount - 2
        for (i in 0..lastChild) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val top: Int = child.bottom + params.bottomMargin
            // A null divider gives zero height and skips drawing altogether.
            val bottom = top + (divider?.intrinsicHeight ?: 0)

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
