/*
 * Shows an optional share-referral card, held as a Unit list that starts empty. Nothing in this
 * adapter submits an item, so the card appears only after a caller submits a list.
 * onCreateViewHolder checks that the root content, the title and the share button exist and wraps
 * them in a ListScreenBinding. onBindViewHolder clips the container to its outline and connects
 * the share button to onShareClick.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.CollapsibleBalanceType
import app.ui.binding.ListScreenBinding2 as ListScreenBinding
import app.extensions.setSafeClickListener
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

class ShareReferralAdapter : ListAdapter<Unit, ShareReferralAdapter.ShareReferralViewHolder>(CollapsibleBalanceType()) {

    /**
     * Captured into a local at bind time, so rows bound before a reassignment keep the old
     * callback.
     */
    var onShareClick: (() -> Unit)? = null
    @JvmField var isEnabled: Boolean = false

    init {
        // Empty at start, so no card shows until a list is submitted from outside.
        submitList(emptyList())
    }

    override fun onBindViewHolder(holder: ShareReferralViewHolder, position: Int) {
        val onShareClick = onShareClick
        val binding = holder.binding
        // Clips the card's content to the container's outline shape.
        binding.container.clipToOutline = true
        binding.wbShare.setSafeClickListener { onShareClick?.invoke() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareReferralViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rewards_home_share_referral, parent, false)
        // Look up each required child view; the ID of the first missing one is reported
        var missingId = R.id.cl_root
        // cl_root is looked up first, and only after it is found is the inflated root cast to
        // FrameLayout.
        val rootContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_root)
        if (rootContent != null) {
            val frame = view as FrameLayout
            missingId = R.id.tv_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            if (titleView != null) {
                missingId = R.id.wb_share
                val shareButton = ViewBindings.findChildViewById<WallaceButton>(view, R.id.wb_share)
                if (shareButton != null) {
                    val binding = ListScreenBinding(frame, rootContent, frame, titleView, shareButton)
                    return ShareReferralViewHolder(binding)
                }
            }
        }
        // Names the first missing view, because missingId is set before each lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The holder's item view is the binding's root, which is the inflated FrameLayout.
     */
    class ShareReferralViewHolder(val binding: ListScreenBinding) : RecyclerView.ViewHolder(binding.root)

}
