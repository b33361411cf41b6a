package app.helpers

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Replaces an adapter's items with newItems and tells the adapter what changed (items compare with
 * equals).
 */
object ViewHelpers {
    @JvmStatic
    fun <T> update(adapter: RecyclerView.Adapter<*>, items: MutableList<T>, newItems: List<T>) {
        val oldItems = ArrayList(items)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition] == newItems[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition] == newItems[newPosition]
        })
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(adapter)
        // The adapters' rows keep the position they were bound at (their click listeners read the
        // list with it), so the rows that stay are bound again at their new positions.
        adapter.notifyItemRangeChanged(0, newItems.size)
    }
}
