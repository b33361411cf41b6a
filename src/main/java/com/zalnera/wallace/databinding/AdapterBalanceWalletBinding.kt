package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_balance_wallet, as view binding generates it: one field per view with an id.
 */
class AdapterBalanceWalletBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val clBalanceContainer: ConstraintLayout,
    @JvmField val firstSection: ImageView,
    @JvmField val thirdSection: TextView,
    @JvmField val secondSection: TextView,
    @JvmField val fifthSection: TextView,
    @JvmField val tvFiatPriceChange: TextView,
    @JvmField val fourthSection: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterBalanceWalletBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterBalanceWalletBinding {
            val root = inflater.inflate(R.layout.adapter_balance_wallet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterBalanceWalletBinding {
            var id = R.id.cl_balance_container
            run {
                val clBalanceContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.iv_currency_icon
                val firstSection = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_currency_name
                val thirdSection = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_currency_balance
                val secondSection = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat_price
                val fifthSection = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat_price_change
                val tvFiatPriceChange = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat_balance
                val fourthSection = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterBalanceWalletBinding(rootView as ConstraintLayout, clBalanceContainer, firstSection, thirdSection, secondSection, fifthSection, tvFiatPriceChange, fourthSection)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
