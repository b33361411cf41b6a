/*
 * Shows one row per account balance inside a network row. It inflates the sub-account layout and
 * caches its four text views in the holder. On bind it fills the account name, the localized
 * account type, the balance with its symbol and the fiat value.
 */
package balance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AccountTypeLabels
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.AccountBalance

/**
 * Each bind reads the balance list directly. The symbol is mutable so the owning network row can
 * change it before new items arrive.
 */
class AccountBalanceAdapter(
    val balances: List<AccountBalance>,
    var currencySymbol: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AccountBalanceViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val accountNameView: TextView = view.findViewById(R.id.tv_account_name)
        val accountTypeView: TextView = view.findViewById(R.id.tv_account_type)
        val balanceView: TextView = view.findViewById(R.id.tv_network_balance)
        val fiatBalanceView: TextView = view.findViewById(R.id.tv_network_fiat_balance)
    }

    override fun getItemCount(): Int = balances.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_balance_account_sub, parent, false)
        return AccountBalanceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as AccountBalanceViewHolder
        val item = balances[position]
        val context = holder.itemView.context
        holder.accountNameView.text = item.account
        holder.accountTypeView.text = AccountTypeLabels.label(context, item.accountType)
        // The symbol follows a single space, e.g. formatted balance 1.25 with symbol ETH shows as
        // 1.25 ETH.
        holder.balanceView.text = "${item.formattedBalance} ${currencySymbol}"
        holder.fiatBalanceView.text = item.fiatBalance
    }
}
