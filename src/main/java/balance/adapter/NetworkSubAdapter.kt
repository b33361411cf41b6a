/*
 * Shows network balances one row each, inside a currency row of CurrencyBalanceAdapter. Each bind
 * looks up the network's icon. It then writes the network name, the formatted balance followed by
 * its currency symbol, and the fiat value into views cached by the holder.
 */
package balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.networkIcon
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.NetworkBalance

/**
 * The count and every bind read networkBalances directly. CurrencyBalanceAdapter passes it to
 * replaceItems when it reuses this adapter.
 */
class NetworkSubAdapter(
    val networkBalances: List<NetworkBalance>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class NetworkSubViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.iv_network_type)
        val nameView: TextView = view.findViewById(R.id.tv_network_name)
        val balanceView: TextView = view.findViewById(R.id.tv_network_balance)
        val fiatBalanceView: TextView = view.findViewById(R.id.tv_network_fiat_balance)
    }

    override fun getItemCount(): Int = networkBalances.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_balance_network_sub, parent, false)
        return NetworkSubViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as NetworkSubViewHolder
        val item = networkBalances[position]
        val context = holder.itemView.context
        holder.iconView.setImageDrawable(networkIcon(context, item.network))
        holder.nameView.text = item.networkLayName
        holder.balanceView.text = "${item.formattedBalance} ${item.currencySymbol}"
        holder.fiatBalanceView.text = item.fiatBalance
    }
}
