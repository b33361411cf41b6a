/*
 * Treats every pair of Unit items as different, so a diff reports all old rows removed and all new
 * rows inserted.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil

class NonCollapsibleBalanceType : DiffUtil.ItemCallback<Unit>() {
    override fun areContentsTheSame(oldItem: Unit, newItem: Unit): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: Unit, newItem: Unit): Boolean {
        return false
    }
}
