/*
 * Shows the user's onboarding accounts as a list and refreshes it each time an observed source
 * emits a new list of accounts. onChanged replaces the whole backing list and redraws every row.
 * onBindViewHolder fills each row with the account's filter name and a shortened address, and
 * sends taps to onItemClick. onCreateViewHolder inflates the row layout and checks that its child
 * views exist before it wraps them in a DualTextBinding.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.DualTextBinding
import app.extensions.setSafeClickListener
import format.AddressFormatter
import com.zalnera.wallace.R
import rewards.viewmodel.RewardsOnboardAccountViewModel

class OnboardAccountAdapter : RecyclerView.Adapter<OnboardAccountAdapter.OnboardAccountViewHolder>(), Observer<List<RewardsOnboardAccountViewModel.RewardsOnboardAccount>> {

    /**
     * This adapter's own copy of the last emitted list. Only onChanged writes it, and getItemCount
     * and onBindViewHolder both read it, so positions always stay within its size.
     */
    private var accounts: ArrayList<RewardsOnboardAccountViewModel.RewardsOnboardAccount> = arrayListOf()
    /**
     * Set by the caller. While it is null, taps on rows do nothing.
     */
    var onItemClick: ((RewardsOnboardAccountViewModel.RewardsOnboardAccount) -> Unit)? = null

    override fun onChanged(data: List<RewardsOnboardAccountViewModel.RewardsOnboardAccount>) {
        accounts.clear()
        accounts.addAll(data)
        // Full refresh with no per-item diff, so every visible row is rebound from the new list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OnboardAccountViewHolder, position: Int) {
        val item = accounts[position]
        // The current callback is captured at bind time, so a callback assigned later only reaches
        // rows bound after that.
        val onItemClick = onItemClick
        val binding = holder.binding
        binding.messageView.text = item.account.getFilterAccountName(holder.itemView.context)
        binding.titleView.text = AddressFormatter.shorten(item.address.value)
        // The listener is registered again on every bind, so a recycled row reports the item it
        // now shows rather than its previous one.
        binding.rootLayout.setSafeClickListener { onItemClick?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardAccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rewards_onboard_account, parent, false)
        val layout = view as ConstraintLayout
        // Look up each required child view; the ID of the first missing one is reported
        var missingId = R.id.g_center
        // The guideline is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.g_center) != null) {
            missingId = R.id.tv_account_address
            val addressView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_account_address)
            if (addressView != null) {
                missingId = R.id.tv_account_name
                val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_account_name)
                if (nameView != null) {
                    return OnboardAccountViewHolder(
                        binding = DualTextBinding(layout, layout, addressView, nameView)
                    )
                }
            }
        }
        // Reached only when a lookup returns null. For example, if tv_account_name is absent,
        // missingId was set to that ID just before the failed lookup, so its resource name appears
        // in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return accounts.count()
    }

    class OnboardAccountViewHolder(val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.rootLayout)

}
