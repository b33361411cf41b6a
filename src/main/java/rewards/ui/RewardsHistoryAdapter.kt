/*
 * Lists past reward claims, each showing an amount, a date, a fiat value and a colored status
 * label, and reports taps on a row. Stable IDs come from each claim's timestamp, so RecyclerView
 * can match views to items across full refreshes. A RewardsPagingAdapter is exposed through
 * listHelper for the caller to place after this list, and this adapter never calls it. items is
 * public and mutable, so callers must notify the adapter after changing it.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.WalletFooterBinding
import app.extensions.setSafeClickListener
import app.logging.CurrencyFormatter
import com.zalnera.wallace.R
import rewards.viewmodel.ClaimStatusResources
import rewards.viewmodel.RewardsHistoryViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class RewardsHistoryAdapter : RecyclerView.Adapter<RewardsHistoryAdapter.RewardsHistoryViewHolder>() {

    companion object {
        /**
         * One formatter is shared by every instance. Its locale is taken from the default when the
         * class loads, so a later locale change does not affect the format.
         */
        private var DateFormat = SimpleDateFormat("dd MMM yy - HH:mm", Locale.getDefault())
    }

    /**
     * Caller-owned. getItemCount, getItemId and onBindViewHolder all index into it, so it must
     * match what the adapter was last notified about.
     */
    var items: ArrayList<RewardsHistoryViewModel.HistoryItem> = arrayListOf()

    private val helper = RewardsPagingAdapter()
    /** The list's paging footer, placed after the list. */
    val listHelper get() = helper
    var onItemClick: ((RewardsHistoryViewModel.HistoryItem) -> Unit)? = null

    init {
        // Stable IDs require getItemId to give each item a distinct value.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The ID is the claim time in milliseconds, so two claims with the same timestamp get the
        // same ID.
        return items[position].claimItem.timestamp.time
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RewardsHistoryViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        (binding.actionView as TextView).text = CurrencyFormatter.formatWithUnit(item.claimItem.balanceIncrease)
        (binding.detailView as TextView).text = DateFormat.format(item.claimItem.timestamp)
        (binding.captionView as TextView).text = item.claimItem.fiatIncrease
        (binding.secondaryHolder as TextView).run {
            // ClaimStatusResources maps the status to both a string resource and a color resource,
            // and both are resolved again on each bind.
            this.setText(holder.itemView.resources.getString(ClaimStatusResources.textResId(item.status)))
            this.setTextColor(ContextCompat.getColor(holder.itemView.context, ClaimStatusResources.colorResId(item.status)))
        }
        // Unlike the other adapters, onItemClick is read when the tap happens, not captured at
        // bind time, so reassigning it affects rows that are already bound.
        holder.itemView.setSafeClickListener { onItemClick?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rewards_history, parent, false)
        // Look up each required child view; the ID of the first missing one is reported
        var missingId = R.id.g_middle
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.g_middle)
        if (guideline != null) {
            missingId = R.id.tv_amount
            val amountView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_amount)
            if (amountView != null) {
                missingId = R.id.tv_fiat_price
                val fiatPriceView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_fiat_price)
                if (fiatPriceView != null) {
                    missingId = R.id.tv_status
                    val statusView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status)
                    if (statusView != null) {
                        missingId = R.id.tv_time
                        val timeView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                        if (timeView != null) {
                            // The root is cast only after all child lookups succeed. A root that
                            // is not a ConstraintLayout throws ClassCastException here.
                            val layout = view as ConstraintLayout
                            return RewardsHistoryViewHolder(
                                binding = WalletFooterBinding(layout, guideline, amountView, fiatPriceView, statusView, timeView)
                            )
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the lookup that returned null, and its resource name goes into
        // the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class RewardsHistoryViewHolder(val binding: WalletFooterBinding) : RecyclerView.ViewHolder(binding.rootLayout)

}
