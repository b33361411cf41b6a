package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_global_currency_detail, as view binding generates it: one field per view with an id.
 */
class ActivityGlobalCurrencyDetailBinding private constructor(
    override val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val walletCard: LinearLayout,
    @JvmField val ivCurrencySymbol: ImageView,
    @JvmField val llAmountQuantity: LinearLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val nameView: TextView,
    @JvmField val swapButton: TextView,
    @JvmField val activityButton: TextView,
    @JvmField val wbBuyCrypto: WallaceButton,
    @JvmField val llAmountQuantityCollapsed: LinearLayout,
    @JvmField val tvHeaderTitle: TextView,
    @JvmField val symbolView: TextView,
    @JvmField val tvTabPortfolio: TextView,
    @JvmField val tvTabActivity: TextView,
    @JvmField val loadingView: ContentLoadingProgressBar,
    @JvmField val tvEmptyView: TextView,
    @JvmField val rvBalances: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGlobalCurrencyDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGlobalCurrencyDetailBinding {
            val root = inflater.inflate(R.layout.activity_global_currency_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityGlobalCurrencyDetailBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.wallet_card
                val walletCard = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.iv_currency_symbol
                val ivCurrencySymbol = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.ll_amount_quantity
                val llAmountQuantity = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.name_view
                val nameView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.swap_button
                val swapButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.activity_button
                val activityButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_buy_crypto
                val wbBuyCrypto = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.ll_amount_quantity_collapsed
                val llAmountQuantityCollapsed = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_header_title
                val tvHeaderTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.symbol_view
                val symbolView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_tab_portfolio
                val tvTabPortfolio = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_tab_activity
                val tvTabActivity = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.loading_view
                val loadingView = ViewBindings.findChildViewById<ContentLoadingProgressBar>(rootView, id) ?: return@run
                id = R.id.tv_empty_view
                val tvEmptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_balances
                val rvBalances = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return ActivityGlobalCurrencyDetailBinding(rootView as LinearLayout, backButton, walletCard, ivCurrencySymbol, llAmountQuantity, tvTitle, nameView, swapButton, activityButton, wbBuyCrypto, llAmountQuantityCollapsed, tvHeaderTitle, symbolView, tvTabPortfolio, tvTabActivity, loadingView, tvEmptyView, rvBalances)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
