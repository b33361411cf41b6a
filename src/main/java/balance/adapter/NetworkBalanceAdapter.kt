/*
 * Shows one row per network with its icon, name, balance and fiat value, and each row holds a
 * nested list of per-account balances. If a row already has an AccountBalanceAdapter from an
 * earlier use, binding gives it the new currency symbol and account data. Otherwise a new inner
 * adapter is built from a copy of the accounts. Tapping a row shows or hides the nested accounts.
 */
package balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setClickListener
import app.util.networkIcon
import app.util.replaceItems
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.CurrencyNetworkBalance

class NetworkBalanceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<CurrencyNetworkBalance>()

    class NetworkBalanceViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.iv_network_icon)
        val nameView: TextView = view.findViewById(R.id.tv_network_name)
        val balanceView: TextView = view.findViewById(R.id.tv_currency_balance)
        val fiatBalanceView: TextView = view.findViewById(R.id.tv_fiat_balance)
        val accountsView: RecyclerView = view.findViewById(R.id.accounts_recyclerview)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_balance_network, parent, false)
        return NetworkBalanceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as NetworkBalanceViewHolder
        val item = items[position]
        val context = holder.itemView.context
        holder.iconView.setImageDrawable(networkIcon(context, item.network))
        holder.nameView.text = item.networkLayName
        // The balance text is the formatted amount, a space, and then the network's currency
        // symbol.
        holder.balanceView.text = "${item.formattedBalance} ${item.currencySymbol}"
        holder.fiatBalanceView.text = item.fiatBalance
        holder.accountsView.layoutManager = LinearLayoutManager(context)
        val originalData = item.accountBalances
        // Deferred so that the adapter is created only when the holder has none yet.
        val accountsViewAdapter = accountsViewAdapter@{
            holder.accountsView.adapter = AccountBalanceAdapter(
                originalData.toMutableList(),
                item.currencySymbol
            )
        }
        if (holder.accountsView.getAdapter() != null) {
            (holder.accountsView.getAdapter() as AccountBalanceAdapter).apply {
                // Set before the items are replaced, because AccountBalanceAdapter reads
                // currencySymbol at each bind. Rows redrawn by the replacement then show the new
                // symbol.
                currencySymbol = item.currencySymbol
                replaceItems(this, this.balances, originalData)
            }
        } else accountsViewAdapter()
        holder.itemView.setClickListener(ToggleAccountsListener(holder))
    }
}
