/*
 * Lists balances held in global currencies. Each row shows a logo, a shortened name, the balance
 * with its symbol, fiat values and a coloured price change. Rows use the same binding as
 * GlobalCurrencyAdapter, but every field is filled from WGlobalCurrencyBalance. replaceItems
 * passes this adapter, items and the new list to ViewHelpers.update, and taps go to an optional
 * listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDebouncedClick
import app.helpers.ViewHelpers
import app.logging.CurrencyFormatter
import com.zalnera.wallace.databinding.AdapterBalanceWalletBinding as BalanceItemBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WGlobalCurrencyBalance
import com.squareup.picasso.Picasso

class GlobalCurrencyBalanceAdapter : RecyclerView.Adapter<GlobalCurrencyBalanceAdapter.GlobalCurrencyBalanceViewHolder>() {

    interface OnBalanceClickListener {
        fun onBalanceClick(globalCurrencyBalance: WGlobalCurrencyBalance)
    }

    var listener: OnBalanceClickListener? = null
    val items = ArrayList<WGlobalCurrencyBalance>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlobalCurrencyBalanceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return GlobalCurrencyBalanceViewHolder(BalanceItemBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: GlobalCurrencyBalanceViewHolder, position: Int) {
        // Despite its name this holds the item view's Context, which ContextCompat.getColor needs
        // below.
        val resources = holder.itemView.context
        val item = items[position]

        with(holder.binding) {
            firstSection.clipToOutline = true
            Picasso.get()
                .load(CurrencyFormatter.currencyLogoUrl(item.logoEndingUrl))
                .resizeDimen(
                    R.dimen.global_currency_symbol_size,
                    R.dimen.global_currency_symbol_size
                )
                .centerCrop()
                .into(firstSection, null)

            // Names of 10 or more characters are cut to their first 9 plus "...". A 12-character
            // name shows 9 characters and the dots, while a 9-character name is shown whole.
            thirdSection.text =
                if (item.globalCurrencyName.length >= 10) "${item.globalCurrencyName.substring(0, 9)}..."
                else item.globalCurrencyName
            fifthSection.text = item.fiatPrice
            tvFiatPriceChange.text = item.priceChange
            tvFiatPriceChange.setTextColor(
                ContextCompat.getColor(
                    resources, when {
                        // The minus test runs first, so any priceChange containing "-" gets
                        // orange_soda_main. Exactly "NaN" gets nickel, and anything else, such as
                        // "+1.2%", gets summer_blue.
                        item.priceChange.contains("-") -> R.color.orange_soda_main
                        item.priceChange == "NaN" -> R.color.nickel
                        else -> R.color.summer_blue
                    }
                )
            )
            // Joins balance and symbol with one space: "1.25" and "XYZ" give "1.25 XYZ".
            secondSection.text =
                "${item.formattedBalance} ${item.globalCurrencySymbol}"
            fourthSection.text = item.fiatBalance
        }

        holder.itemView.setDebouncedClick { listener?.onBalanceClick(items[position]) }
    }

    fun replaceItems(
        newItems: List<WGlobalCurrencyBalance>
    ) = ViewHelpers.update(this, items, newItems)

    override fun getItemCount() = items.size

    class GlobalCurrencyBalanceViewHolder(val binding: BalanceItemBinding) : RecyclerView.ViewHolder(binding.root)

}
