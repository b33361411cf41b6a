/*
 * Shows a wallet's accounts in a RecyclerView, with one expandable row per account and an optional
 * trailing add-account cell, and reports user actions to an AccountListener. Callers feed data
 * through update, which rebuilds accounts. onBindViewHolder reads accounts and the shared
 * selectedPosition, which marks the single expanded row whose nested network list is visible. Row
 * taps change selectedPosition and rebind the rows involved. Switch taps flip an account's hidden
 * flag in place. Network taps travel from the nested ManageNetworkAdapter through the row's
 * AccountViewHolder to the listener.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hide
import app.extensions.show
import app.helpers.ViewHelpers
import app.logging.AccountTypeLabels
import app.util.setOnClick
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.presentation.account.ManageNetworkAdapter

class AccountListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each AccountViewHolder receives this value when it is created, and switch and add taps read
     * it again at click time. Set it before the first layout, because holders built earlier keep
     * the value they were given for network clicks.
     */
    var listener: AccountListener? = null
    /**
     * Holds the real accounts followed, when present, by the placeholder whose walletOwnerId is
     * WalletId.NONE; replace it through update so that the adapter notifications match its
     * contents.
     */
    var accounts = ArrayList<WAccount>()
    /**
     * Adapter position of the one expanded row, or -1 when every row is collapsed.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            // Default account cell
            val view = inflater.inflate(R.layout.adapter_manage_account, parent, false)
            AccountViewHolder(view, listener)
        } else {
            // Add new cell
            val view = inflater.inflate(R.layout.adapter_generic_add_element_list_cell, parent, false)
            AddAccountViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return accounts.count()
    }

    /**
     * The placeholder added by update is type 1 (the add cell); every real account is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val account = accounts[position]
        return if (account.walletOwnerId == WalletId.NONE) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val viewHolder = holder as AccountViewHolder
                val account = accounts[position]
                val previousSelectedPosition = selectedPosition
                val latestSelectedPosition = viewHolder.bindingAdapterPosition
                val context = holder.itemView.context

                // Refreshed on every bind because the network adapter's listener is set only once
                // per holder, and onNetworkSelected reports whichever account the holder shows at
                // that moment.
                viewHolder.account = account
                viewHolder.nameView.text = account.getFilterAccountName(context)
                viewHolder.typeView.text = AccountTypeLabels.label(context, account.accountType)

                // Any account type other than MULTICHAIN gets the imported icon.
                if (account.accountType != AccountType.MULTICHAIN) {
                    viewHolder.importedIcon.show()
                } else viewHolder.importedIcon.hide()
                // A row is expanded only when its current adapter position equals
                // selectedPosition.
                if (previousSelectedPosition == latestSelectedPosition) {
                    viewHolder.networksView.show()
                } else viewHolder.networksView.hide()

                viewHolder.networksView.layoutManager = LinearLayoutManager(context)

                // A holder's first bind creates the network adapter with the holder itself as
                // listener; later binds reuse that adapter and hand ViewHelpers.update its current
                // items and this account's networks.
                val adapter = viewHolder.networksView.adapter
                if (adapter != null) {
                    val manageNetworkAdapter = adapter as ManageNetworkAdapter
                    ViewHelpers.update(
                        manageNetworkAdapter,
                        manageNetworkAdapter.items,
                        account.networks
                    )
                } else {
                    val manageNetworkAdapter =
                        ManageNetworkAdapter(account.networks.toMutableList())
                    manageNetworkAdapter.listener = viewHolder
                    viewHolder.networksView.adapter = manageNetworkAdapter
                }

                viewHolder.switchView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (account.hidden) {
                            R.drawable.ic_switch_off
                        } else {
                            R.drawable.ic_switch_on
                        }
                    )
                )

                // Toggles expansion. Tapping the expanded row collapses it. Tapping another row
                // clears the old selection and expands this one: with row 2 selected, a tap on row
                // 4 rebinds row 2 collapsed and row 4 expanded. With nothing selected, the tap
                // just expands this row.
                holder.itemView.setOnClick {
                    val currentSelectedPosition = selectedPosition
                    if (currentSelectedPosition > -1) {
                        if (currentSelectedPosition == position) {
                            selectedPosition = -1
                            notifyItemChanged(position)
                        } else {
                            selectedPosition = -1
                            notifyItemChanged(currentSelectedPosition)
                            selectedPosition = viewHolder.bindingAdapterPosition
                            notifyItemChanged(selectedPosition)
                        }
                    } else {
                        selectedPosition = viewHolder.bindingAdapterPosition
                        notifyItemChanged(selectedPosition)
                    }
                }

                // Refuses to hide the last visible account. Visibility is counted over accounts
                // whose hidden is false, so with one visible account a tap on its switch shows a
                // toast, while a tap on a hidden account's switch still unhides it. Otherwise the
                // flag is flipped in the shared list, the row rebinds with the other switch
                // drawable, and the listener gets the changed account. Nothing happens while
                // listener is null.
                viewHolder.switchView.setOnClick {
                    listener?.let { accountListener ->
                        val visibilityCount = accounts.filter { !it.hidden }.size

                        if (visibilityCount == 1 && !accounts[position].hidden) {
                            Toast.makeText(
                                holder.itemView.context,
                                holder.itemView.context.getString(R.string.filter_account_cannot_disable_all_accounts_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            accounts[position].hidden = !accounts[position].hidden
                            notifyItemChanged(position)

                            accountListener.onAccountHiddenChanged(accounts[position])
                        }
                    }
                }
            }
            // Add cell: a tap goes to onAddAccountClick through whatever listener the adapter
            // holds at click time.
            1 -> {
                holder as AddAccountViewHolder
                val context = holder.itemView.context
                holder.labelView.text = context.getString(R.string.manage_account_add_new_account_text)
                holder.spaceView.visibility = View.VISIBLE

                holder.itemView.setOnClick {
                    listener?.onAddAccountClick()
                }
            }
        }
    }

    /**
     * Shows these accounts, followed by the add-account cell while there are fewer than five. An
     * empty list still gets the add cell.
     */
    fun update(list: List<WAccount>) {
        // The old size is taken before clearing so that the removal notification covers every
        // previous row.
        val size = accounts.size
        // The open row stays open only while the same account is still at its place.
        if (list.getOrNull(selectedPosition) != accounts.getOrNull(selectedPosition)) selectedPosition = -1
        accounts.clear()
        notifyItemRangeRemoved(0, size)
        accounts.addAll(list)
        if (list.size < 5) {
            accounts.add(WAccount(WalletId.NONE, -1, "", AccountType.MULTICHAIN, emptyList<WAddress>(), emptyList<WNetwork>(), null, true))
        }
        // The whole list is re-inserted from position 0; three accounts give four rows here, the
        // fourth being the add cell.
        notifyItemRangeInserted(0, accounts.size)
    }

    /**
     * Each row lists its own account's networks, so a new network list only redraws the rows.
     */
    fun updateNetworks(networks: List<WNetwork>) = notifyItemRangeChanged(0, accounts.size)

    /**
     * Callbacks to the screen that hosts the list; onAccountHiddenChanged receives the account
     * after its hidden flag has already been flipped.
     */
    interface AccountListener {
        fun onAccountHiddenChanged(account: WAccount?)

        fun onAddAccountClick()

        fun onNetworkClick(account: WAccount?, selected: WNetwork)
    }

    /**
     * Row for a real account. It also serves as the listener of the nested network list and
     * forwards each selected network together with the account it was last bound to.
     */
    class AccountViewHolder(
        view: View,
        val listener: AccountListener?
    ) : RecyclerView.ViewHolder(view), ManageNetworkAdapter.Listener {
        var nameView: TextView = view.findViewById<View>(R.id.tv_account_name) as TextView
        var typeView: TextView = view.findViewById<View>(R.id.tv_account_type) as TextView
        var networksView: RecyclerView = view.findViewById<View>(R.id.recycler_view_networks) as RecyclerView
        var importedIcon: ImageView = view.findViewById<View>(R.id.iv_imported_icon) as ImageView
        var switchView: ImageView = view.findViewById<View>(R.id.iv_switch) as ImageView
        var account: WAccount? = null

        override fun onNetworkSelected(network: WNetwork) {
            listener?.onNetworkClick(account, network)
        }
    }

    class AddAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var labelView: TextView = view.findViewById<View>(R.id.tv_add_label) as TextView
        var spaceView: Space = view.findViewById<View>(R.id.space) as Space
    }
}
