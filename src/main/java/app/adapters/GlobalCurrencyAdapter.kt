/*
 * Lists global currencies with logo, name and symbol. The two value fields are set to "--" because
 * a WGlobalCurrency row gets no price or balance here. It uses the same row binding that
 * GlobalCurrencyBalanceAdapter fills completely. Taps go to an optional listener, and refreshItem
 * lets the owner redraw a single row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.resetStyle
import app.extensions.setDebouncedClick
import app.logging.CurrencyFormatter
import com.zalnera.wallace.databinding.AdapterBalanceWalletBinding as BalanceItemBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.squareup.picasso.Picasso

class GlobalCurrencyAdapter : RecyclerView.Adapter<GlobalCurrencyAdapter.GlobalCurrencyViewHolder>() {

    interface OnCurrencyClickListener {
        fun onCurrencyClick(currency: WGlobalCurrency)
    }

    var listener: OnCurrencyClickListener? = null
    @JvmField var selectedPosition: Int = RecyclerView.NO_POSITION
    @JvmField val items = ArrayList<WGlobalCurrency>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = GlobalCurrencyViewHolder(
        BalanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: GlobalCurrencyViewHolder, position: Int) {
        with(holder.binding) {
            val item = items[position]

            // Clips the logo to its view outline before Picasso fills it with a centre-cropped
            // image sized by global_currency_symbol_size on both sides.
            firstSection.clipToOutline = true
            Picasso.get()
                .load(CurrencyFormatter.currencyLogoUrl(item.logoEndingUrl))
                .resizeDimen(
                    R.dimen.global_currency_symbol_size,
                    R.dimen.global_currency_symbol_size
                )
                .centerCrop()
                .into(firstSection, null)

            thirdSection.text = item.name
            fifthSection.text = "--"
            // Calls resetStyle on the price-change view on every bind, since this adapter never
            // gives that view a value of its own.
            tvFiatPriceChange.resetStyle()

            secondSection.text = item.symbol
            fourthSection.text = "--"
        }

        // The handler forwards the item at the position this row was bound with.
        holder.itemView.setDebouncedClick { listener?.onCurrencyClick(items[position]) }
    }

    override fun getItemCount() = items.size

    // Redraws one row, as the wallet's selection moves.
    fun refreshItem(position: Int) = notifyItemChanged(position)


    class GlobalCurrencyViewHolder(val binding: BalanceItemBinding)
        : RecyclerView.ViewHolder(binding.root)
}
