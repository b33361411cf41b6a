/*
 * Treats every pair of Unit items as the same item with equal contents, so a diff never reports a
 * change.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil

class CollapsibleBalanceType : DiffUtil.ItemCallback<Unit>() {
    override fun areContentsTheSame(oldItem: Unit, newItem: Unit): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: Unit, newItem: Unit): Boolean {
        return true
    }
}
