/*
 * Renders rewards transaction rows from paged repository data, each with an icon, formatted time,
 * balance increase and fiat increase. setPagedData copies the items into this adapter's own list
 * and forwards the paged state to a companion paging adapter. The enabled flag hides all rows and
 * is also passed to that paging adapter. Row ids come from each item's timestamp.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsTransactionsItem
import com.zalnera.wallace.data.repositories.PagedRepository
import databinding.AdapterRewardsLocationBinding
import app.logging.CurrencyFormatter
import java.text.SimpleDateFormat
import java.util.Date

class RewardsLocationAdapter : RecyclerView.Adapter<RewardsLocationAdapter.LocationViewHolder>() {

    class LocationViewHolder(val binding: AdapterRewardsLocationBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var items = mutableListOf<RewardsTransactionsItem>()
    /**
     * Formats with the device's default locale, e.g. two-digit day, short month, two-digit year,
     * then hour and minute.
     */
    private val timeFormatter = SimpleDateFormat("dd MMM yy - HH:mm")
    private val pagingAdapter = RewardsPagingAdapter()
    /** The list's paging footer, placed after the list. */
    val header get() = pagingAdapter
    var iconRes = R.drawable.ic_rewards_location_v1

    init {
        // Lets RecyclerView match rows across notifyDataSetChanged by the timestamp-based ids.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val binding = AdapterRewardsLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LocationViewHolder(binding)
    }

    /**
     * When disabled the list reports no rows while keeping its items.
     */
    override fun getItemCount() = if (enabled) items.size else 0

    override fun getItemId(position: Int): Long = items[position].timestamp.value

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val res = iconRes

        binding.apply {
            ivIcon.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, res, null))
            tvDate.text = timeFormatter.format(Date(item.timestamp.value))
            tvGeos.text = CurrencyFormatter.formatWithUnit(item.balanceIncrease)
            tvFiat.text = item.fiatIncrease
        }
    }

    /**
     * Notifies only on a real change, but always forwards the flag to the paging adapter.
     */
    var enabled = true
        set(enabled) {
            if (field != enabled) {
                field = enabled
                notifyDataSetChanged()
            }
            pagingAdapter.setEnabled(enabled)
        }

    fun setPagedData(pagedData: PagedRepository.PagedData<RewardsTransactionsItem>) {
        // Uses list equality, so equal data skips the reset; the paged state is still forwarded.
        if (pagedData.items != items) {
            val list = pagedData.items
            items.clear()
            items.addAll(list)
            // No notify while disabled, since the count is zero; re-enabling notifies from the
            // enabled setter.
            if (enabled) notifyDataSetChanged()
        }

        pagingAdapter.setPagedState(pagedData.pagedState)
    }
}
