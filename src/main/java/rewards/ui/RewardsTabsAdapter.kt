/*
 * Shows a single row of three tabs (location, referrals, surveys) in a RecyclerView list. The row
 * is submitted once at construction. Binding sends each tab's click to onTabSelected with its own
 * tab value. It then restyles the tabs: all get a transparent background and nickel text, and the
 * selected one gets the selected-tab drawable and white text. selectedTab is read only at bind, so
 * moving the highlight needs a rebind after changing it.
 */
package rewards.ui

import app.adapters.CollapsibleBalanceType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import databinding.AdapterRewardsTabsBinding

class RewardsTabsAdapter : ListAdapter<Unit, RewardsTabsAdapter.TabViewHolder>(CollapsibleBalanceType()) {
    var selectedTab: RewardsTab = RewardsTab.LOCATION
    var onTabSelected: ((RewardsTab) -> Unit)? = null

    init {
        // A single Unit element gives exactly one row holding all three tabs.
        submitList(listOf(Unit))
    }

    enum class RewardsTab {
        LOCATION,
        REFERRALS,
        SURVEYS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = AdapterRewardsTabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bind(selectedTab, onTabSelected)
    }

    class TabViewHolder(val binding: AdapterRewardsTabsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }

        fun bind(selectedTab: RewardsTab, onTabSelected: ((RewardsTab) -> Unit)?) {
            val context = binding.root.context
            // Clips child views to the root's outline so tab backgrounds stay inside its shape.
            binding.llRoot.clipToOutline = true
            // Maps each tab to its view so the highlight can be looked up by selectedTab.
            val tabViews = mapOf(
                RewardsTab.LOCATION to binding.tvTabLocation,
                RewardsTab.REFERRALS to binding.tvTabReferrals,
                RewardsTab.SURVEYS to binding.tvTabSurveys
            )

            // Listeners are replaced on every bind, so they always call the latest onTabSelected.
            binding.tvTabLocation.setOnClickListener {
                onTabSelected?.invoke(RewardsTab.LOCATION)
            }
            binding.tvTabReferrals.setOnClickListener {
                onTabSelected?.invoke(RewardsTab.REFERRALS)
            }
            binding.tvTabSurveys.setOnClickListener {
                onTabSelected?.invoke(RewardsTab.SURVEYS)
            }

            // Reset all tabs to default state
            tabViews.values.forEach { textView ->
                textView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                // The reset is needed because holders are reused; without it a previously selected
                // tab would keep its highlight.
                textView.setTextColor(ContextCompat.getColor(context, R.color.nickel))
            }

            // Highlight selected tab
            tabViews[selectedTab]?.apply {
                // Replaces the transparent background with the selected-tab drawable.
                background = ContextCompat.getDrawable(this.context, R.drawable.adapter_rewards_selected_tab_background)
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }
}
