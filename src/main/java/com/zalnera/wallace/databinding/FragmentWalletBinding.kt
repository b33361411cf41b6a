package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceSearchField

/**
 * Binding of layout/fragment_wallet, as view binding generates it: one field per view with an id.
 */
class FragmentWalletBinding private constructor(
    override val root: FrameLayout,
    @JvmField val walletBackground: View,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val topBar: LinearLayout,
    @JvmField val tvWalletName: TextView,
    @JvmField val btnWalletMenu: TextView,
    @JvmField val header: LinearLayout,
    @JvmField val walletHeader: ConstraintLayout,
    @JvmField val tvTotalBalance: TextView,
    @JvmField val tvBackendDownAdvisor: TextView,
    @JvmField val tvAssetTypeSelector: TextView,
    @JvmField val networkFilterButton: TextView,
    @JvmField val accountFilterButton: TextView,
    @JvmField val btnFilter: TextView,
    @JvmField val btnSearch: TextView,
    @JvmField val searchField: WallaceSearchField,
    @JvmField val tvEmptyView: TextView,
    @JvmField val rvAssets: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWalletBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWalletBinding {
            val root = inflater.inflate(R.layout.fragment_wallet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentWalletBinding {
            var id = R.id.wallet_background
            run {
                val walletBackground = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, id) ?: return@run
                id = R.id.top_bar
                val topBar = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_wallet_name
                val tvWalletName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.btn_wallet_menu
                val btnWalletMenu = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.header
                val header = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.wallet_header
                val walletHeader = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_total_balance
                val tvTotalBalance = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_backend_down_advisor
                val tvBackendDownAdvisor = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_asset_type_selector
                val tvAssetTypeSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.network_filter_button
                val networkFilterButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.account_filter_button
                val accountFilterButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.btn_filter
                val btnFilter = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.btn_search
                val btnSearch = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.search_field
                val searchField = ViewBindings.findChildViewById<WallaceSearchField>(rootView, id) ?: return@run
                id = R.id.tv_empty_view
                val tvEmptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_assets
                val rvAssets = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return FragmentWalletBinding(rootView as FrameLayout, walletBackground, swipeRefresh, topBar, tvWalletName, btnWalletMenu, header, walletHeader, tvTotalBalance, tvBackendDownAdvisor, tvAssetTypeSelector, networkFilterButton, accountFilterButton, btnFilter, btnSearch, searchField, tvEmptyView, rvAssets)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
