/*
 * Shows a pending-rewards header as either zero rows or one row, using a ListAdapter whose items
 * are Unit. setLoading submits one item while isLoading() is true, meaning either the loading flag
 * or adIdMissing is set, and submits an empty list otherwise. onBindViewHolder reads
 * pendingAmount, adIdMissing and claimable when the row binds and uses them to pick texts, the
 * button label and the progress bar visibility. These are plain fields, so changing them does not
 * redraw anything. Only the next bind picks up their new values.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.CollapsibleBalanceType
import app.ui.binding.WalletDetailBinding
import app.extensions.setSafeClickListener
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

class PendingClaimAdapter : ListAdapter<Unit, PendingClaimAdapter.PendingClaimViewHolder>(CollapsibleBalanceType()) {

    /**
     * Amount text shown as the row title, but only when the ad identifier is present.
     */
    @JvmField var pendingAmount: String? = null
    private var loading: Boolean = false
    /**
     * Also makes isLoading() return true. For example, after adIdMissing = true, a call to
     * setLoading(false) still submits one row.
     */
    @JvmField var adIdMissing: Boolean = false
    @JvmField var claimable: Boolean = false
    var onClaimClick: (() -> Unit)? = null

    init {
        // The adapter starts with no rows, so nothing shows until setLoading submits an item.
        submitList(emptyList())
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        // The list is either one Unit or empty. Which one depends only on isLoading(), not on the
        // argument alone.
        submitList(if (isLoading()) listOf(Unit) else listOf())
    }

    fun isLoading(): Boolean {
        // Either flag is enough to make this true.
        return loading || adIdMissing
    }

    override fun onBindViewHolder(holder: PendingClaimViewHolder, position: Int) {
        // These locals snapshot the fields at bind time, and the click lambda keeps this callback
        // even if onClaimClick is reassigned later.
        val onClaimClick = onClaimClick
        val pendingAmount = pendingAmount
        val adIdMissing = adIdMissing
        val claimable = claimable
        val binding = holder.binding
        val resources = binding.root.resources
        with(binding.wbClaim) {
            setSafeClickListener { onClaimClick?.invoke() }
        }
        with(binding.pbClaim) {
            // In the missing-ad-identifier branch, the title is cleared, the button shows the
            // no-ad-id label, and the progress bar is hidden whatever claimable says.
            if (adIdMissing) {
                (binding.actionButton as TextView).text = resources.getString(R.string.rewards_missing_ad_identifier)
                binding.titleView.text = null
                binding.wbClaim.setText(resources.getString(R.string.rewards_header_no_ad_id_button))
                visibility = View.GONE
            } else {
                (binding.actionButton as TextView).text = resources.getString(R.string.rewards_header_pending_rewards)
                binding.titleView.text = pendingAmount
                // When claimable is true, the bar shows and the button text is emptied. When it is
                // false, the bar is hidden and the button shows the claim label.
                visibility = if (claimable) View.VISIBLE else View.GONE
                binding.wbClaim.setText(if (claimable) "" else resources.getString(R.string.rewards_header_claim_button))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingClaimViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rewards_pending_claim, parent, false)
        // Look up each required child view; the ID of the first missing one is reported
        var missingId = R.id.cl_root
        val rootContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_root)
        if (rootContent != null) {
            // The cast happens only after cl_root is found inside the inflated view. The root
            // itself must be a FrameLayout, or the cast throws ClassCastException.
            val frame = view as FrameLayout
            missingId = R.id.g_center
            val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.g_center)
            if (guideline != null) {
                missingId = R.id.pb_claim
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_claim)
                if (progressBar != null) {
                    missingId = R.id.tv_pending_rewards_amount
                    val amountView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pending_rewards_amount)
                    if (amountView != null) {
                        missingId = R.id.tv_pending_rewards_title
                        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pending_rewards_title)
                        if (titleView != null) {
                            missingId = R.id.wb_claim
                            val claimButton = ViewBindings.findChildViewById<WallaceButton>(view, R.id.wb_claim)
                            if (claimButton != null) {
                                return PendingClaimViewHolder(
                                    binding = WalletDetailBinding(frame, rootContent, guideline, progressBar, amountView, titleView, claimButton)
                                )
                            }
                        }
                    }
                }
            }
        }
        // The message names the first required view that was missing, because missingId is
        // advanced just before each lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The holder keeps the whole binding so onBindViewHolder can reach every child view without
     * searching again.
     */
    class PendingClaimViewHolder(val binding: WalletDetailBinding) : RecyclerView.ViewHolder(binding.root)

}
