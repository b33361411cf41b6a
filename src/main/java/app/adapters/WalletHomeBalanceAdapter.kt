/*
 * Shows one wallet card per WalletHomeBalance, with its name and fiat balance as labels. Each bind
 * sets a gradient background chosen from the one-based position, and an elevation that falls as
 * the position grows. The adapter has no method that changes items, so whoever fills the list must
 * also notify.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WalletCardBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.response.WalletHomeBalance

class WalletHomeBalanceAdapter : RecyclerView.Adapter<WalletHomeBalanceAdapter.WalletHomeBalanceViewHolder>() {

    @JvmField val items = ArrayList<WalletHomeBalance>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletHomeBalanceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_wallet_home_balance, parent, false)

        return WalletHomeBalanceViewHolder(WalletCardBinding.bind(view))
    }

    override fun onBindViewHolder(holder: WalletHomeBalanceViewHolder, position: Int) {
        val item = items[position]

        holder.binding.secondaryLabel.text = item.name
        holder.binding.primaryLabel.text = item.fiatBalance

        // background
        holder.binding.rootLayout.background =
            walletCardBackgroundGradient(position + 1L, holder.binding.root.context)

        // Row 0 gets elevation 0 and row 2 gets -2, so each card is drawn beneath the one before
        // it where they overlap.
        holder.itemView.elevation = -position.toFloat()
    }

    override fun getItemCount() = items.size

    class WalletHomeBalanceViewHolder(val binding: WalletCardBinding)
        : RecyclerView.ViewHolder(binding.root)
}
