package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBuyBinding

/**
 * Binding of layout/activity_buy_quantity_selector, as view binding generates it: one field per view with an id.
 */
class ActivityBuyQuantitySelectorBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderBuyBinding,
    @JvmField val etQuantity: EditText,
    @JvmField val selectFiatCurrencyFromButton: LinearLayout,
    @JvmField val tvCurrencySymbolFrom: TextView,
    @JvmField val loadigView: ProgressBar,
    @JvmField val btnContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBuyQuantitySelectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBuyQuantitySelectorBinding {
            val root = inflater.inflate(R.layout.activity_buy_quantity_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityBuyQuantitySelectorBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBuyBinding.bind(includedHeaderView)
                id = R.id.et_quantity
                val etQuantity = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.select_fiat_currency_from_button
                val selectFiatCurrencyFromButton = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_currency_symbol_from
                val tvCurrencySymbolFrom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.loadig_view
                val loadigView = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.btn_continue
                val btnContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityBuyQuantitySelectorBinding(rootView as ConstraintLayout, includedHeader, etQuantity, selectFiatCurrencyFromButton, tvCurrencySymbolFrom, loadigView, btnContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
