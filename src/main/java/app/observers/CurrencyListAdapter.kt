/*
 * Shows currencies as rows with a name, a symbol, a logo and an on/off switch that mirrors each
 * currency's defaultToken flag. Rows are built from the public currencies list. A tap on a switch
 * goes to CurrencySwitchClickListener, which flips the flag, rebinds the row and tells the
 * listener.
 */
package app.observers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extension.setOnClick
import app.logging.CurrencyFormatter
import app.ui.binding.AdapterGlobalCurrencyBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.squareup.picasso.Picasso

class CurrencyListAdapter : RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder>() {

    /**
     * Assigning or editing this list does not refresh the rows by itself, so the caller must
     * notify the adapter afterwards.
     */
    @JvmField var currencies: ArrayList<WGlobalCurrency> = arrayListOf()
    var listener: OnCurrencyToggleListener? = null

    interface OnCurrencyToggleListener {
        fun onCurrencyToggled(symbol: String, isChecked: Boolean, idWallace: Int)
    }

    class CurrencyViewHolder(val binding: AdapterGlobalCurrencyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val binding = AdapterGlobalCurrencyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CurrencyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val currency = currencies[position]

        val context = holder.itemView.context

        holder.binding.tvCurrencyName.text = currency.name
        holder.binding.tvFiatPrice.text = currency.symbol

        // Clipping to the outline makes the loaded logo follow the image view's outline shape.
        holder.binding.ivCurrencyIcon.clipToOutline = true
        Picasso.get()
            .load(CurrencyFormatter.currencyLogoUrl(currency.logoEndingUrl))
            .resizeDimen(
                R.dimen.global_currency_symbol_size,
                R.dimen.global_currency_symbol_size
            )
            .centerCrop()
            .into(holder.binding.ivCurrencyIcon, null)

        holder.binding.ivSwitch.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (currency.defaultToken) R.drawable.ic_switch_on else R.drawable.ic_switch_off
            )
        )

        // The click listener keeps the position from bind time and indexes currencies with it, so
        // the list must not be reordered without a notify call.
        holder.binding.ivSwitch.setOnClick(CurrencySwitchClickListener(this, position))
    }

    override fun getItemCount() = currencies.size
}
