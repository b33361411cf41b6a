package app.helpers

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Replaces an adapter's items with newItems and tells the adapter what changed (items compare
 * with equals). Rows that stay are rebound too: the adapters' click listeners keep the position
 * their row was bound at, which a removal above the row changes.
 */
object ViewHelpers {
    @JvmStatic
    fun <T> update(adapter: RecyclerView.Adapter<*>, items: MutableList<T>, newItems: List<T>) {
        val oldItems = ArrayList(items)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition] == newItems[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = false
        })
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(adapter)
    }
}
