package extensions

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AndroidUtils

/**
 * The selector screens' lists: a vertical list laid out by a LinearLayoutManager.
 */
fun RecyclerView.setupList(context: Context) {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

/**
 * Lays the list out vertically and leaves room under its last row, so the last row can scroll
 * clear of the button that sits over the list's bottom edge.
 */
fun RecyclerView.addVerticalPaddingToLastItem(context: Context) {
    setupList(context)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val last = (parent.adapter?.itemCount ?: 0) - 1
            if (parent.getChildAdapterPosition(view) == last) {
                outRect.bottom = AndroidUtils.dpToPx(LAST_ITEM_PADDING_DP)
            }
        }
    })
}

private const val LAST_ITEM_PADDING_DP = 80
