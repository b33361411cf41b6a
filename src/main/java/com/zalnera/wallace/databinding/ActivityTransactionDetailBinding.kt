package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_transaction_detail, as view binding generates it: one field per view with an id.
 */
class ActivityTransactionDetailBinding private constructor(
    override val root: NestedScrollView,
    @JvmField val backButton: ImageView,
    @JvmField val tvStatusTransaction: TextView,
    @JvmField val tvExceptionError: TextView,
    @JvmField val viewSeparatorStatus: View,
    @JvmField val statusText: TextView,
    @JvmField val exceptionView: TextView,
    @JvmField val dateView: TextView,
    @JvmField val headerAmountView: TextView,
    @JvmField val clFromToContainer: ConstraintLayout,
    @JvmField val fromAddressView: TextView,
    @JvmField val toAddressView: TextView,
    @JvmField val networkView: TextView,
    @JvmField val networkView2: TextView,
    @JvmField val amountView: TextView,
    @JvmField val gasLimitView: TextView,
    @JvmField val spentGasView: TextView,
    @JvmField val gasPriceView: TextView,
    @JvmField val nonceView: TextView,
    @JvmField val viewSeparator: View,
    @JvmField val llTransactionId: LinearLayoutCompat,
    @JvmField val hashView: TextView,
    @JvmField val viewExplorerButton: TextView,
    @JvmField val btnShareRetry: WallaceButton,
    @JvmField val llButtons: LinearLayout,
    @JvmField val btnGoToWallet: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTransactionDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTransactionDetailBinding {
            val root = inflater.inflate(R.layout.activity_transaction_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityTransactionDetailBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_status_transaction
                val tvStatusTransaction = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_exception_error
                val tvExceptionError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.view_separator_status
                val viewSeparatorStatus = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.status_text
                val statusText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.exception_view
                val exceptionView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.date_view
                val dateView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.header_amount_view
                val headerAmountView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.cl_from_to_container
                val clFromToContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.from_address_view
                val fromAddressView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.to_address_view
                val toAddressView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.network_view
                val networkView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.network_view2
                val networkView2 = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.amount_view
                val amountView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.gas_limit_view
                val gasLimitView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.spent_gas_view
                val spentGasView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.gas_price_view
                val gasPriceView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.nonce_view
                val nonceView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.view_separator
                val viewSeparator = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.ll_transaction_id
                val llTransactionId = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, id) ?: return@run
                id = R.id.hash_view
                val hashView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.view_explorer_button
                val viewExplorerButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.btn_share_retry
                val btnShareRetry = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.ll_buttons
                val llButtons = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.btn_go_to_wallet
                val btnGoToWallet = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityTransactionDetailBinding(rootView as NestedScrollView, backButton, tvStatusTransaction, tvExceptionError, viewSeparatorStatus, statusText, exceptionView, dateView, headerAmountView, clFromToContainer, fromAddressView, toAddressView, networkView, networkView2, amountView, gasLimitView, spentGasView, gasPriceView, nonceView, viewSeparator, llTransactionId, hashView, viewExplorerButton, btnShareRetry, llButtons, btnGoToWallet)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
