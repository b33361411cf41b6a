/*
 * Builds the top-level balance list, one row per currency, where each row holds its own nested
 * list of network balances. Binding fills the currency texts and then gives the row's network data
 * to its inner NetworkSubAdapter, either the one already on a recycled row or a new one. Tapping
 * the row shows or hides that inner list.
 */
package balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setClickListener
import app.util.replaceItems
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.CurrencyAccountBalance

class CurrencyBalanceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and every bind read this list directly, so any change to it must be followed by
     * adapter notifications.
     */
    var items = ArrayList<CurrencyAccountBalance>()

    class CurrencyBalanceViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_account_name)
        val balanceView: TextView = view.findViewById(R.id.tv_currency_balance)
        val fiatBalanceView: TextView = view.findViewById(R.id.tv_fiat_balance)
        val networksView: RecyclerView = view.findViewById(R.id.recycler_view_networks)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_balance_account, parent, false)
        return CurrencyBalanceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CurrencyBalanceViewHolder
        val item = items[position]
        val context = holder.itemView.context
        holder.nameView.text = item.name
        holder.balanceView.text = "${item.formattedBalance} ${item.globalCurrencySymbol}"
        holder.fiatBalanceView.text = item.fiatBalance
        holder.networksView.layoutManager = LinearLayoutManager(context)
        // A recycled holder keeps its inner adapter, which is reused with the new row's networks
        // instead of being rebuilt. Only a holder's first bind creates one, from a copy of the
        // list.
        if (holder.networksView.getAdapter() != null) replaceItems(holder.networksView.getAdapter() as NetworkSubAdapter, (holder.networksView.getAdapter() as NetworkSubAdapter).networkBalances, item.networkBalances)
        else holder.networksView.adapter = NetworkSubAdapter(item.networkBalances.toMutableList())
        holder.itemView.setClickListener(ToggleNetworksListener(holder))
    }
}
