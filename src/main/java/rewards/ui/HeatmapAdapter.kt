/*
 * Shows a single tappable heatmap row that can be switched on and off. setExpanded submits either
 * one Unit item or an empty list, and the list starts out empty. Each bound row connects its
 * clRoot layout to the click callback as it stands at bind time. Holders are built by inflating
 * the layout and looking up its two required child views by hand, and creation fails if either one
 * is missing.
 */
package rewards.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CollapsibleBalanceType
import databinding.AdapterRewardsHeatmapBinding as OutcomeLogger
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import app.ui.setOnClick as onClick
import androidx.viewbinding.ViewBindings

class HeatmapAdapter : ListAdapter<Unit, RecyclerView.ViewHolder>(CollapsibleBalanceType()) {

    var onHeatmapClick: (() -> Unit)? = null
    // The logs screen sets the click under this name.
    var onClick: (() -> Unit)? by this::onHeatmapClick

    private var expanded = false
    /**
     * Read-only view of the flag last passed to setExpanded; it is false until then.
     */
    val shown get() = expanded

    var label: String

    init {
        // The adapter starts collapsed, with no rows.
        submitList(emptyList())
        label = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HeatmapHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val heatmapHolder = holder as HeatmapHolder
        // The callback is read at bind time, so a later change to onHeatmapClick reaches only the
        // rows bound after it.
        heatmapHolder.bindTo(onHeatmapClick)
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // expanded is updated first, so shown changes at once, while ListAdapter may diff and
        // apply the new list asynchronously.
        submitList(if (expanded) listOf(Unit) else emptyList())
    }

    class HeatmapHolder(
        val binding: OutcomeLogger
    ) : RecyclerView.ViewHolder(binding.logger) {
        fun bindTo(onClick: (() -> Unit)?) {
            val binding = binding
            // A new listener is built on every bind and replaces the one a recycled holder
            // carried.
            onClick(binding.clRoot, HeatmapClickAction(onClick))
        }

        companion object {
            fun create(parent: ViewGroup): HeatmapHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rewards_heatmap, parent, false)
                // missingId follows the lookup in progress, so the exception names the first view
                // that was not found.
                var missingId = R.id.cl_root
                val clRoot = ViewBindings.findChildViewById<View>(view, R.id.cl_root) as ConstraintLayout?
                if (clRoot != null) {
                    missingId = R.id.wb_share
                    val shareButton = ViewBindings.findChildViewById<View>(view, R.id.wb_share) as WallaceButton?
                    if (shareButton != null) {
                        // The cast requires the inflated layout's root to be a FrameLayout; any
                        // other root type throws ClassCastException.
                        val rootLayout = view as FrameLayout
                        val binding =
                            OutcomeLogger(
                                rootLayout, clRoot, shareButton
                            )
                        return HeatmapHolder(binding)
                    }
                }
                // Reached when either child view is missing; the message gives that ID's resource
                // name.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
