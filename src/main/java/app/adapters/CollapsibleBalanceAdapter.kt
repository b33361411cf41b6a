/*
 * Shows a stack of wallet-card backgrounds, one per entry in items; only the count of entries
 * matters, because their values are never read. submitList copies a new list in and rebinds every
 * row. Each bind picks a gradient and an elevation from the row's position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdapterBalanceHomeCollapsableBinding
import com.zalnera.wallace.R

class CollapsibleBalanceAdapter : RecyclerView.Adapter<CollapsibleBalanceAdapter.CollapsibleBalanceViewHolder>() {

    @JvmField val items = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollapsibleBalanceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_balance_home_collapsable, parent, false)

        return CollapsibleBalanceViewHolder(AdapterBalanceHomeCollapsableBinding.bind(view))
    }

    override fun onBindViewHolder(holder: CollapsibleBalanceViewHolder, position: Int) {
        // Passes a one-based index as a Long, so row 0 asks for gradient 1 and row 3 for gradient
        // 4.
        holder.binding.rootLayout.background =
            walletCardBackgroundGradient(position + 1L, holder.binding.root.context)
        holder.itemView.elevation = -position.toFloat()
    }

    override fun getItemCount() = items.size

    fun submitList(ids: List<Int>) {
        items.clear()
        items.addAll(ids)
        notifyDataSetChanged()
    }

    class CollapsibleBalanceViewHolder(val binding: AdapterBalanceHomeCollapsableBinding)
        : RecyclerView.ViewHolder(binding.root)
}
