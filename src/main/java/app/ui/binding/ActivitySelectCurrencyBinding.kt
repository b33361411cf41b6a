package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderTitleBinding

/**
 * Binding of layout/activity_select_currency, as view binding generates it: one field per view with an id.
 */
class ActivitySelectCurrencyBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val parentConstraint: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderTitleBinding,
    @JvmField val tvSelectCoin: TextView,
    @JvmField val tvCurrencySelector: TextView,
    @JvmField val tvSelectedCurrency: TextView,
    @JvmField val coinsListContainer: LinearLayout,
    @JvmField val wfSearch: EditText,
    @JvmField val tvEmptyView: TextView,
    @JvmField val rvCoins: RecyclerView,
    @JvmField val tvSelectNetwork: TextView,
    @JvmField val tvNetworkSelector: TextView,
    @JvmField val tvSelectedNetwork: TextView,
    @JvmField val rvNetworks: RecyclerView,
    @JvmField val tvSelectAccount: TextView,
    @JvmField val tvAccountSelector: TextView,
    @JvmField val tvSelectedAccount: TextView,
    @JvmField val rvAccounts: RecyclerView,
    @JvmField val tvAdvisor: TextView,
    @JvmField val llBottomButtons: LinearLayout,
    @JvmField val tvCopied: TextView,
    @JvmField val btnCopy: WallaceButton,
    @JvmField val btnContinue: WallaceButton,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySelectCurrencyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySelectCurrencyBinding {
            val root = inflater.inflate(R.layout.activity_select_currency, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySelectCurrencyBinding {
            var id = R.id.parent_constraint
            run {
                val parentConstraint = rootView as ConstraintLayout
                id = R.id.included_header
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTitleBinding.bind(includedHeaderView)
                id = R.id.tv_select_coin
                val tvSelectCoin = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_currency_selector
                val tvCurrencySelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_selected_currency
                val tvSelectedCurrency = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.coins_list_container
                val coinsListContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.wf_search
                val wfSearch = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.tv_empty_view
                val tvEmptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_coins
                val rvCoins = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.tv_select_network
                val tvSelectNetwork = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_network_selector
                val tvNetworkSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_selected_network
                val tvSelectedNetwork = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_networks
                val rvNetworks = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.tv_select_account
                val tvSelectAccount = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_account_selector
                val tvAccountSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_selected_account
                val tvSelectedAccount = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_accounts
                val rvAccounts = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.tv_advisor
                val tvAdvisor = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_bottom_buttons
                val llBottomButtons = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_copied
                val tvCopied = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.btn_copy
                val btnCopy = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_continue
                val btnContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivitySelectCurrencyBinding(rootView as ConstraintLayout, parentConstraint, includedHeader, tvSelectCoin, tvCurrencySelector, tvSelectedCurrency, coinsListContainer, wfSearch, tvEmptyView, rvCoins, tvSelectNetwork, tvNetworkSelector, tvSelectedNetwork, rvNetworks, tvSelectAccount, tvAccountSelector, tvSelectedAccount, rvAccounts, tvAdvisor, llBottomButtons, tvCopied, btnCopy, btnContinue, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
