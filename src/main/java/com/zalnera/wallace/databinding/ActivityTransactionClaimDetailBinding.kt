package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBinding

/**
 * Binding of layout/activity_transaction_claim_detail, as view binding generates it: one field per view with an id.
 */
class ActivityTransactionClaimDetailBinding private constructor(
    override val root: NestedScrollView,
    @JvmField val includedHeader: IncludedHeaderBinding,
    @JvmField val tvStatusTransaction: TextView,
    @JvmField val tvExceptionError: TextView,
    @JvmField val viewSeparatorStatus: View,
    @JvmField val tvAmountValue: TextView,
    @JvmField val fromToContainer: ConstraintLayout,
    @JvmField val tvAddressFrom: TextView,
    @JvmField val tvAddressTo: TextView,
    @JvmField val tvNetworkFrom: TextView,
    @JvmField val tvNetworkTo: TextView,
    @JvmField val tvGaslimitValue: TextView,
    @JvmField val tvGaspriceValue: TextView,
    @JvmField val tvSpentGasValue: TextView,
    @JvmField val tvNonceValue: TextView,
    @JvmField val viewSeparator: View,
    @JvmField val transactionIdLayout: LinearLayoutCompat,
    @JvmField val hashView: TextView,
    @JvmField val viewExplorerButton: TextView,
    @JvmField val llButtons: LinearLayout,
    @JvmField val btnShareRetry: WallaceButton,
    @JvmField val btnGoToWallet: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTransactionClaimDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTransactionClaimDetailBinding {
            val root = inflater.inflate(R.layout.activity_transaction_claim_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityTransactionClaimDetailBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBinding.bind(includedHeaderView)
                id = R.id.tv_status_transaction
                val tvStatusTransaction = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_exception_error
                val tvExceptionError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.view_separator_status
                val viewSeparatorStatus = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.tv_amount_value
                val tvAmountValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.from_to_container
                val fromToContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_address_from
                val tvAddressFrom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_address_to
                val tvAddressTo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_network_from
                val tvNetworkFrom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_network_to
                val tvNetworkTo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_gaslimit_value
                val tvGaslimitValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_gasprice_value
                val tvGaspriceValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_spent_gas_value
                val tvSpentGasValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_nonce_value
                val tvNonceValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.view_separator
                val viewSeparator = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.transaction_id_layout
                val transactionIdLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, id) ?: return@run
                id = R.id.hash_view
                val hashView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.view_explorer_button
                val viewExplorerButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_buttons
                val llButtons = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.btn_share_retry
                val btnShareRetry = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_go_to_wallet
                val btnGoToWallet = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityTransactionClaimDetailBinding(rootView as NestedScrollView, includedHeader, tvStatusTransaction, tvExceptionError, viewSeparatorStatus, tvAmountValue, fromToContainer, tvAddressFrom, tvAddressTo, tvNetworkFrom, tvNetworkTo, tvGaslimitValue, tvGaspriceValue, tvSpentGasValue, tvNonceValue, viewSeparator, transactionIdLayout, hashView, viewExplorerButton, llButtons, btnShareRetry, btnGoToWallet)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
