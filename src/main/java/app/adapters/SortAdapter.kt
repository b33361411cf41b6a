/*
 * Shows each sort option as a row with a label and a radio button, and passes the option of a
 * tapped row to the listener. The caller owns items and selectedSort; rows only read them when
 * bound, so a change appears only after the affected rows are rebound.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.AssetType
import com.zalnera.wallace.databinding.AdapterSortBinding
import extensions.setClickAction
import app.repository.BalanceRepository

/**
 * assetType picks the default shown as checked when selectedSort is null: HOLD_VALUE for COINS,
 * RECENT_FIRST for any other type.
 */
class SortAdapter(
    var assetType : AssetType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnSortSelectedListener? = null
    /**
     * Null means no explicit choice yet, so the default for assetType is checked instead.
     */
    @JvmField var selectedSort: BalanceRepository.SortOption? = null
    /**
     * The list order is the row order, and each position indexes straight into it.
     */
    @JvmField var items = ArrayList<BalanceRepository.SortOption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SortViewHolder
        val sortItem = items[position]
        val selected = selectedSort

        // Because the when is used as an expression, it must cover every SortOption case to
        // compile.
        val label = when (sortItem) {
            BalanceRepository.SortOption.ALPHABETIC      -> vh.binding.root.context.getString(R.string.sort_alphabetic_option_text)
            BalanceRepository.SortOption.COIN_VALUE      -> vh.binding.root.context.getString(R.string.sort_coin_value_option)
            BalanceRepository.SortOption.HOLD_VALUE      -> vh.binding.root.context.getString(R.string.sort_hold_value_text)
            BalanceRepository.SortOption.TWENTY_FOUR_HOUR_CHANGE -> vh.binding.root.context.getString(R.string.sort_price_change_text)
            BalanceRepository.SortOption.RECENT_FIRST    -> vh.binding.root.context.getString(R.string.sort_recent_first_text)
            BalanceRepository.SortOption.RECENT_LAST     -> vh.binding.root.context.getString(R.string.sort_recent_last_value)
        }
        vh.binding.tvSortFilterName.text = label

        // With selectedSort null and assetType COINS, only the HOLD_VALUE row is checked; with
        // selectedSort ALPHABETIC, only that row is checked for any asset type.
        vh.binding.radiobutton.isChecked = if (assetType == AssetType.COINS) {
                 // Selected if it's the explicit choice, OR (no choice yet AND it's the coins default)
                selected == sortItem ||
                        (selected == null && sortItem == BalanceRepository.SortOption.HOLD_VALUE)
        } else {
                // Selected if it's the explicit choice, OR (no choice yet AND it's the default for other asset types)
                selected == sortItem ||
                        (selected == null && sortItem == BalanceRepository.SortOption.RECENT_FIRST)
        }
        // A disabled button ignores taps, so its checked state changes only through this binding.
        vh.binding.radiobutton.isEnabled = false
        vh.binding.radiobutton.isClickable = false

        // The whole row handles the click; the radio button itself is not clickable
        vh.itemView.setClickAction {
            // The adapter does not update selectedSort itself; the listener must set it and rebind
            // for the check to move.
            listener?.onSortSelected(items[position])
        }
    }

    override fun getItemCount() = items.size

    class SortViewHolder(val binding: AdapterSortBinding) : RecyclerView.ViewHolder(binding.root)


    interface OnSortSelectedListener {
        fun onSortSelected(sortBy: BalanceRepository.SortOption)
    }
}
