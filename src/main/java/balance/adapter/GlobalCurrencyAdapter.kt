/*
 * Lists global currencies as rows with a name, a symbol, a remotely loaded logo and a radio mark.
 * A row is marked when its idWallace matches the primary or the secondary selected currency.
 * Tapping a row only reports the currency to listener. The caller applies the choice through
 * selectCurrency, which redraws the old row and the new one.
 */
package balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setClickListener
import app.logging.CurrencyFormatter
import app.ui.binding.AdapterGlobalCurrencySelectorBinding
import app.util.replaceItems
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WGlobalCurrency
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

class GlobalCurrencyAdapter(
    var selectable: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<WGlobalCurrency>()
    var selectedCurrency: WGlobalCurrency? = null
    /**
     * Checked alongside selectedCurrency when rows are marked, but selectCurrency never changes
     * it.
     */
    var secondarySelectedCurrency: WGlobalCurrency? = null
    var listener: CurrencySelectionListener? = null

    interface CurrencySelectionListener {
        fun onCurrencySelected(currency: WGlobalCurrency)
    }

    class GlobalCurrencyViewHolder(val binding: AdapterGlobalCurrencySelectorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = GlobalCurrencyViewHolder(AdapterGlobalCurrencySelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as GlobalCurrencyViewHolder
        val currency = items[position]
        // Example: with selected id 4 and secondary id 9, the rows for ids 4 and 9 are both
        // checked.
        val isSelected = selectedCurrency?.idWallace == currency.idWallace || secondarySelectedCurrency?.idWallace == currency.idWallace
        val binding = holder.binding

        binding.tvCurrencyName.text = currency.name
        binding.tvFiatPrice.text = currency.symbol

        binding.ivCurrencyIcon.clipToOutline = true
        binding.rbSwitch.isChecked = isSelected
        // The radio button only displays the state; taps are handled by the row's listener set
        // below.
        binding.rbSwitch.isEnabled = false
        binding.rbSwitch.isClickable = false

        val color = if (isSelected) R.color.white else R.color.nickel
        binding.rbSwitch.buttonTintList = ContextCompat.getColorStateList(binding.root.context, color)

        val requestBuilder = Picasso.get()
            .load(CurrencyFormatter.currencyLogoUrl(currency.logoEndingUrl))

        // The logo is resized to global_currency_symbol_size on both sides and center-cropped to
        // fill that square.
        requestBuilder.resizeDimen(R.dimen.global_currency_symbol_size, R.dimen.global_currency_symbol_size)
        requestBuilder.centerCrop()
        requestBuilder.into(binding.ivCurrencyIcon, null)

        // The position is captured here, so a tap reads items at that index.
        holder.itemView.setClickListener(SelectCurrencyListener(this, position))
    }

    fun setCurrencies(list: List<WGlobalCurrency>) {
        replaceItems(this, items, list)
    }

    /**
     * The old row is redrawn after selectedCurrency is cleared, and the new row after it is set,
     * so each rebind reads the current state. Rows are found by equality through indexOf, not by
     * idWallace.
     */
    fun selectCurrency(currency: WGlobalCurrency?) {
        selectedCurrency?.also {
            val oldSelectedIndex = items.indexOf(it)
            selectedCurrency = null
            notifyItemChanged(oldSelectedIndex)
        }

        selectedCurrency = currency
        if (currency != null) {
            val newSelectedIndex = items.indexOf(currency)
            notifyItemChanged(newSelectedIndex)
        }
    }
}
