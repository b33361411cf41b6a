/*
 * Lists fiat currencies as rows and checks the one whose symbol matches selectedCurrency. A tapped
 * row is reported to listener. Rows are fed through submitData, and selectedCurrency and listener
 * are set from outside the adapter.
 */
package app.wallet.buy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.databinding.AdapterSelectorAccountBinding as AccountItemBinding
import app.helpers.ViewHelpers
import app.ui.setOnSingleClick
import com.zalnera.wallace.data.model.FiatCurrency

class FiatCurrencyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<FiatCurrency>()
    var selectedCurrency: FiatCurrency? = null
    var listener: SelectionListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return FiatCurrencyViewHolder(
            AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun getItemCount() = items.size

    /** Shows a new list (the screen's list observer); a null list shows none. */
    fun submitData(list: List<FiatCurrency>?) = ViewHelpers.update(this, items, list.orEmpty())

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as FiatCurrencyViewHolder
        val item = items[position]
        // Matching by symbol means a different instance with the same symbol counts as selected,
        // and a null selection checks no row.
        val isSelected = selectedCurrency?.symbol == item.symbol
        holder.binding.run {
            idProvider.text = item.symbol
            // The check view is display-only, so taps go to the row's click handler below.
            nameProvider.isEnabled = false
            nameProvider.isClickable = false
            nameProvider.isChecked = isSelected
        }
        // Reports the item at the bound position. Nothing happens when no listener is set.
        holder.itemView.setOnSingleClick { listener?.onFiatCurrencySelected(items[position]) }
    }

    class FiatCurrencyViewHolder(
        val binding: AccountItemBinding,
    ) : RecyclerView.ViewHolder(
        binding.contextProvider,
    )

    interface SelectionListener {
        fun onFiatCurrencySelected(fiatCurrency: FiatCurrency)
    }
}
