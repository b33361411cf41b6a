package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/activity_global_currency_selector, as view binding generates it: one field per view with an id.
 */
class ActivityGlobalCurrencySelectorBinding private constructor(
    override val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val tvWalletTitle: TextView,
    @JvmField val tvWalletMoneyBalance: TextView,
    @JvmField val pbWalletMoneyBalance: ProgressBar,
    @JvmField val dividerView: ContentLoadingProgressBar,
    @JvmField val wfSearch: EditText,
    @JvmField val tvEmptyView: TextView,
    @JvmField val rvCurrencies: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGlobalCurrencySelectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGlobalCurrencySelectorBinding {
            val root = inflater.inflate(R.layout.activity_global_currency_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityGlobalCurrencySelectorBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_wallet_title
                val tvWalletTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_wallet_money_balance
                val tvWalletMoneyBalance = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.pb_wallet_money_balance
                val pbWalletMoneyBalance = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.divider_view
                val dividerView = ViewBindings.findChildViewById<ContentLoadingProgressBar>(rootView, id) ?: return@run
                id = R.id.wf_search
                val wfSearch = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.tv_empty_view
                val tvEmptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_currencies
                val rvCurrencies = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return ActivityGlobalCurrencySelectorBinding(rootView as LinearLayout, backButton, tvWalletTitle, tvWalletMoneyBalance, pbWalletMoneyBalance, dividerView, wfSearch, tvEmptyView, rvCurrencies)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
