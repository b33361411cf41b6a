/*
 * Renders the manage-wallet list in a RecyclerView with three cell kinds: the main wallet, other
 * wallets, and an add-wallet row. getItemViewType maps each ManageWalletData in items to a
 * view-type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it and routes taps to the shared Listener. Only the row at position 0
 * gets a visible back button. The adapter never calls notify methods itself, so whoever changes
 * items must do so.
 */
package app.wallet.manage

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.onClick
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.ManageWalletCellType
import com.zalnera.wallace.data.model.presentation.ManageWalletData

class ManageWalletAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by every count, type and bind call; replacing or mutating it needs a
     * matching notify call from the caller, or RecyclerView keeps working on stale positions.
     */
    @JvmField var items = arrayListOf<ManageWalletData>()
    /**
     * Receives back, wallet and add taps; while it is null, taps do nothing.
     */
    var listener: Listener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, which returns only these three ids, so the holder
        // built here matches the cast in onBindViewHolder.
        return when (viewType) {
            MAIN_WALLET_CELL -> {
                MainWalletViewHolder(inflater.inflate(R.layout.adapter_main_manage_wallet, parent, false))
            }
            NORMAL_WALLET_CELL -> {
                WalletViewHolder(inflater.inflate(R.layout.adapter_normal_manage_wallet, parent, false))
            }
            ADD_WALLET_CELL -> {
                AddWalletViewHolder(inflater.inflate(R.layout.adapter_generic_add_element_list_cell, parent, false))
            }
            else -> {
                AddWalletViewHolder(inflater.inflate(R.layout.adapter_generic_add_element_list_cell, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (getItemViewType(position)) {
            MAIN_WALLET_CELL -> {
                val vh = holder as MainWalletViewHolder
                vh.bind(items[position], position, listener, context)
                // The handler reads items[position] only when tapped, using the position captured
                // at bind time.
                holder.itemView.onClick {
                    listener?.onWalletClick(items[position])
                }
            }
            NORMAL_WALLET_CELL -> {
                val vh = holder as WalletViewHolder
                vh.bind(items[position], position, listener, context)
                holder.itemView.onClick {
                    listener?.onWalletClick(items[position])
                }
            }
            ADD_WALLET_CELL -> {
                val vh = holder as AddWalletViewHolder
                vh.addLabel.text = context.getString(R.string.manage_wallet_add_new_wallet_text)

                holder.itemView.onClick {
                    listener?.onAddWalletClick()
                }
            }
        }
    }

    /**
     * Example: a NORMAL item with main = true yields MAIN_WALLET_CELL (0), a NORMAL one with main
     * = false yields NORMAL_WALLET_CELL (1), and any other cellType, such as the ADD_WALLET row,
     * yields ADD_WALLET_CELL (2).
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item.cellType == ManageWalletCellType.NORMAL) {
            return if (item.main) {
                MAIN_WALLET_CELL
            } else {
                NORMAL_WALLET_CELL
            }
        }
        return ADD_WALLET_CELL
    }

    /**
     * Open so MainWalletViewHolder can reuse the name, balance and back-button binding and add its
     * background on top.
     */
    open class WalletViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val backButton: ImageView = itemView.findViewById(R.id.back_button)
        val walletName: TextView = itemView.findViewById(R.id.tv_wallet_name)
        val accountsNumber: TextView = itemView.findViewById(R.id.tv_accounts_number)

        @SuppressLint("SetTextI18n")
        open fun bind(
            wallet: ManageWalletData,
            position: Int,
            listener: Listener?,
            context: Context
        ) {
            // Holders are recycled, so visibility is reset on every bind: only the first row shows
            // the back button, and other rows keep its space as INVISIBLE.
            if (position == 0) {
                backButton.onClick {
                    listener?.onBackClick()
                }
            }

            backButton.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
            walletName.text = wallet.name
            // The balance, not an account count, goes into this view; an empty balance string,
            // which the view model supplies when no balance matched, shows as "--".
            accountsNumber.text = if (wallet.balance.isEmpty()) {
                "--"
            } else {
                wallet.balance
            }
        }
    }

    class MainWalletViewHolder(view: View) : WalletViewHolder(view) {
        val backgroundLayout: ConstraintLayout = itemView.findViewById(R.id.cl_wallet_background)

        @SuppressLint("SetTextI18n")
        override fun bind(
            wallet: ManageWalletData,
            position: Int,
            listener: Listener?,
            context: Context
        ) {
            // Runs the shared binding first, then the main-cell styling below.
            super.bind(wallet, position, listener, context)

            if (position == 0) {
                backButton.onClick {
                    listener?.onBackClick()
                }
            }
            backgroundLayout.background = m_2.w(
                wallet.walletId,
                context
            )
        }
    }

    class AddWalletViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addLabel: TextView = itemView.findViewById(R.id.tv_add_label)
    }

    /**
     * Implemented by the hosting screen; onWalletClick gets the tapped row's data, the other two
     * carry nothing.
     */
    interface Listener {
        fun onBackClick()
        fun onWalletClick(wallet: ManageWalletData)
        fun onAddWalletClick()
    }

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private companion object {
        const val MAIN_WALLET_CELL = 0
        const val NORMAL_WALLET_CELL = 1
        const val ADD_WALLET_CELL = 2
    }
}
