package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField
import databinding.IncludedHeaderTitleBinding

/**
 * Binding of layout/activity_swap, as view binding generates it: one field per view with an id.
 */
class SwapBinding private constructor(
    override val root: FrameLayout,
    @JvmField val includedHeader: IncludedHeaderTitleBinding,
    @JvmField val chipNetworkSelected: TextView,
    @JvmField val chipAccountSelected: TextView,
    @JvmField val llFetchingDataLoadingView: LinearLayoutCompat,
    @JvmField val includedSwapFields: IncludedSwapFieldsBinding,
    @JvmField val tvPriceImpact: TextView,
    @JvmField val tv05Slippage: TextView,
    @JvmField val tv1Slippage: TextView,
    @JvmField val tv3Slippage: TextView,
    @JvmField val tvOtherSlippage: EditText,
    @JvmField val tvSlippageAdvisor: TextView,
    @JvmField val wdifGasprice: WallaceDoubleInputField,
    @JvmField val tvBlockchainError: TextView,
    @JvmField val btnApprove: WallaceButton,
    @JvmField val llApproveButtons: LinearLayout,
    @JvmField val btnConfirmApprove: WallaceButton,
    @JvmField val btnSwap: WallaceButton,
    @JvmField val llSwapButtons: LinearLayout,
    @JvmField val btnConfirmSwap: WallaceButton,
    @JvmField val loadingView: FrameLayout,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SwapBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SwapBinding {
            val root = inflater.inflate(R.layout.activity_swap, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SwapBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTitleBinding.bind(includedHeaderView)
                id = R.id.chip_network_selected
                val chipNetworkSelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.chip_account_selected
                val chipAccountSelected = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_fetching_data_loading_view
                val llFetchingDataLoadingView = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, id) ?: return@run
                id = R.id.included_swap_fields
                val includedSwapFieldsView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedSwapFields = IncludedSwapFieldsBinding.bind(includedSwapFieldsView)
                id = R.id.tv_price_impact
                val tvPriceImpact = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_05_slippage
                val tv05Slippage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_1_slippage
                val tv1Slippage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_3_slippage
                val tv3Slippage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_other_slippage
                val tvOtherSlippage = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.tv_slippage_advisor
                val tvSlippageAdvisor = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wdif_gasprice
                val wdifGasprice = ViewBindings.findChildViewById<WallaceDoubleInputField>(rootView, id) ?: return@run
                id = R.id.tv_blockchain_error
                val tvBlockchainError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.btn_approve
                val btnApprove = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.ll_approve_buttons
                val llApproveButtons = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.btn_confirm_approve
                val btnConfirmApprove = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_swap
                val btnSwap = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.ll_swap_buttons
                val llSwapButtons = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.btn_confirm_swap
                val btnConfirmSwap = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.loading_view
                val loadingView = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
                return SwapBinding(rootView as FrameLayout, includedHeader, chipNetworkSelected, chipAccountSelected, llFetchingDataLoadingView, includedSwapFields, tvPriceImpact, tv05Slippage, tv1Slippage, tv3Slippage, tvOtherSlippage, tvSlippageAdvisor, wdifGasprice, tvBlockchainError, btnApprove, llApproveButtons, btnConfirmApprove, btnSwap, llSwapButtons, btnConfirmSwap, loadingView)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
