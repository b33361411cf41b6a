package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField
import com.zalnera.wallace.presentation.widget.WallaceInputField
import databinding.IncludedHeaderBinding

/**
 * Binding of layout/activity_send, as view binding generates it: one field per view with an id.
 */
class SendBinding private constructor(
    override val root: LinearLayout,
    @JvmField val includedHeader: IncludedHeaderBinding,
    @JvmField val chipCurrencySelected: TextView,
    @JvmField val chipNetworkSelected: TextView,
    @JvmField val chipAccountSelected: TextView,
    @JvmField val tvBackendDownAdvisor: TextView,
    @JvmField val llFetchingDataLoadingView: LinearLayout,
    @JvmField val wifAddress: WallaceInputField,
    @JvmField val wdifAmount: WallaceDoubleInputField,
    @JvmField val wdifGasprice: WallaceDoubleInputField,
    @JvmField val tvEstimationError: TextView,
    @JvmField val tvBlockchainError: TextView,
    @JvmField val sendLoadingView: ProgressBar,
    @JvmField val tvConfirmMsgAdvisor: TextView,
    @JvmField val llSendButtons: LinearLayout,
    @JvmField val btnSend: WallaceButton,
    @JvmField val btnConfirmSend: WallaceButton,
    @JvmField val llSendCosmosSdkButtons: LinearLayout,
    @JvmField val btnCosmosSdkConfirmSend: WallaceButton,
    @JvmField val loadingOverlay: FrameLayout,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SendBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SendBinding {
            val root = inflater.inflate(R.layout.activity_send, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SendBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBinding.bind(includedHeaderView)
                id = R.id.chip_currency_selected
                val chipCurrencySelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.chip_network_selected
                val chipNetworkSelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.chip_account_selected
                val chipAccountSelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_backend_down_advisor
                val tvBackendDownAdvisor = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_fetching_data_loading_view
                val llFetchingDataLoadingView = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.wif_address
                val wifAddress = ViewBindings.findChildViewById<WallaceInputField>(rootView, id) ?: return@run
                id = R.id.wdif_amount
                val wdifAmount = ViewBindings.findChildViewById<WallaceDoubleInputField>(rootView, id) ?: return@run
                id = R.id.wdif_gasprice
                val wdifGasprice = ViewBindings.findChildViewById<WallaceDoubleInputField>(rootView, id) ?: return@run
                id = R.id.tv_estimation_error
                val tvEstimationError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_blockchain_error
                val tvBlockchainError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.send_loading_view
                val sendLoadingView = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.tv_confirm_msg_advisor
                val tvConfirmMsgAdvisor = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_send_buttons
                val llSendButtons = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.btn_send
                val btnSend = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_confirm_send
                val btnConfirmSend = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.ll_send_cosmos_sdk_buttons
                val llSendCosmosSdkButtons = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.btn_cosmos_sdk_confirm_send
                val btnCosmosSdkConfirmSend = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.loading_overlay
                val loadingOverlay = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
                return SendBinding(rootView as LinearLayout, includedHeader, chipCurrencySelected, chipNetworkSelected, chipAccountSelected, tvBackendDownAdvisor, llFetchingDataLoadingView, wifAddress, wdifAmount, wdifGasprice, tvEstimationError, tvBlockchainError, sendLoadingView, tvConfirmMsgAdvisor, llSendButtons, btnSend, btnConfirmSend, llSendCosmosSdkButtons, btnCosmosSdkConfirmSend, loadingOverlay)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
