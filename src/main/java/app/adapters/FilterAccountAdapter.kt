/*
 * Lists accounts with a checkbox that is ticked when the account is not in disabledAccounts.
 * Tapping a row asks the listener to toggle that account. If it is the last enabled one, a toast
 * shows instead. The adapter never edits disabledAccounts itself, so the owner must update it and
 * rebind for the ticks to change.
 */
package app.adapters

import app.helpers.ViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDebouncedClick
import app.ui.filter.FilterAccountBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WAccount

class FilterAccountAdapter : RecyclerView.Adapter<FilterAccountAdapter.FilterAccountViewHolder>() {

    interface OnAccountToggleListener {
        fun onAccountToggled(account: WAccount)
    }

    var listener: OnAccountToggleListener? = null
    @JvmField val items = ArrayList<WAccount>()
    /**
     * Checked with contains against items, so it relies on how WAccount defines equality.
     */
    @JvmField val disabledAccounts = ArrayList<WAccount>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterAccountViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_filter_account, parent, false)
        return FilterAccountViewHolder(FilterAccountBinding.bind(view))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FilterAccountViewHolder, position: Int) {
        val account = items[position]
        // This is the same list object as the field, so the click handler below sees the list's
        // contents at tap time, not at bind time.
        val disabledAccounts = disabledAccounts

        holder.binding.accountName.text = account.getFilterAccountName(holder.binding.root.context)
        holder.binding.checkbox.isChecked = !disabledAccounts.contains(account)
        // The checkbox only shows state; the row's click handler is the only way to toggle.
        holder.binding.checkbox.isClickable = false
        holder.binding.checkbox.isEnabled = false

        holder.itemView.setDebouncedClick {
            // at least one account has to stay enabled
            if (!disabledAccounts.contains(account)
                && disabledAccounts.size == items.size - 1
            ) {
                // Example: with 3 accounts and 2 disabled, tapping the remaining enabled one
                // reaches this toast, and the listener is not called.
                Toast.makeText(
                    holder.binding.root.context,
                    holder.binding.root.context.getString(
                        R.string.filter_account_cannot_disable_all_accounts_message
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClick
            }

            listener?.onAccountToggled(account)
        }
    }

    class FilterAccountViewHolder(val binding: FilterAccountBinding)
        : RecyclerView.ViewHolder(binding.root)

    // Screens hand over the whole new list.
    fun submitList(list: List<WAccount>?) = ViewHelpers.update(this, items, list.orEmpty())
}
