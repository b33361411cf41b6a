/*
 * Shows at most one share row in a RecyclerView list. Setting shareEnabled submits a single-Unit
 * list or an empty one, and binding puts shareText in the title and sends share clicks to
 * onShareClick.
 */
package rewards.ui

import app.adapters.CollapsibleBalanceType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.AdapterRewardsTransactionsShareReferralBinding
import views.onClick

class ReferralShareAdapter : ListAdapter<Unit, ReferralShareAdapter.ShareViewHolder>(CollapsibleBalanceType()) {
    var shareEnabled: Boolean = false
        set(enabled) {
            field = enabled
            // One Unit element means exactly one row; an empty list removes it.
            submitList(if (enabled) listOf(Unit) else emptyList())
        }
    var onShareClick: (() -> Unit)? = null
    val shown get() = shareEnabled
    var shareText: String

    init {
        // Starts empty, so nothing shows until shareEnabled is set true.
        submitList(emptyList())
        shareText = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val binding = AdapterRewardsTransactionsShareReferralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        // The callback and text are read only at bind time, so changing them later does not
        // refresh a visible row by itself.
        holder.bind(onShareClick, shareText)
    }

    class ShareViewHolder(val binding: AdapterRewardsTransactionsShareReferralBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(onShareClick: (() -> Unit)?, shareText: String) {
            binding.tvTitle.text = shareText
            binding.tvShare.onClick { onShareClick?.invoke() }
        }
    }
}
