package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField

/**
 * Binding of layout/activity_rewards_claim, as view binding generates it: one field per view with an id.
 */
class ActivityRewardsClaimBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderCreatePinBinding,
    @JvmField val svContent: NestedScrollView,
    @JvmField val clContent: ConstraintLayout,
    @JvmField val tvGeoBalance: TextView,
    @JvmField val tvFiatBalance: TextView,
    @JvmField val clSettings: ConstraintLayout,
    @JvmField val tvClaimGeoBalance: TextView,
    @JvmField val tvClaimFiatBalance: TextView,
    @JvmField val wdifGasprice: WallaceDoubleInputField,
    @JvmField val ivRefresh: ImageView,
    @JvmField val tvErrorMessage: TextView,
    @JvmField val pbEstimateValuesLoading: ProgressBar,
    @JvmField val wbClaim: WallaceButton,
    @JvmField val knowMoreButton: TextView,
    @JvmField val barrier: Barrier,
    @JvmField val clConfirm: ConstraintLayout,
    @JvmField val tvConfirmFiat: TextView,
    @JvmField val tvConfirmEstimatedFeeValue: TextView,
    @JvmField val tvConfirmTimeUp: TextView,
    @JvmField val wbCountdown: WallaceButton,
    @JvmField val wbBack: WallaceButton,
    @JvmField val wbRefresh: WallaceButton,
    @JvmField val pbClaiming: ProgressBar,
    @JvmField val vClaimingShield: View,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRewardsClaimBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRewardsClaimBinding {
            val root = inflater.inflate(R.layout.activity_rewards_claim, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityRewardsClaimBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderCreatePinBinding.bind(includedHeaderView)
                id = R.id.sv_content
                val svContent = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
                id = R.id.cl_content
                val clContent = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_geo_balance
                val tvGeoBalance = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_fiat_balance
                val tvFiatBalance = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.cl_settings
                val clSettings = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_claim_geo_balance
                val tvClaimGeoBalance = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_claim_fiat_balance
                val tvClaimFiatBalance = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wdif_gasprice
                val wdifGasprice = ViewBindings.findChildViewById<WallaceDoubleInputField>(rootView, id) ?: return@run
                id = R.id.iv_refresh
                val ivRefresh = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_error_message
                val tvErrorMessage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.pb_estimate_values_loading
                val pbEstimateValuesLoading = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.wb_claim
                val wbClaim = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.know_more_button
                val knowMoreButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.barrier
                val barrier = ViewBindings.findChildViewById<Barrier>(rootView, id) ?: return@run
                id = R.id.cl_confirm
                val clConfirm = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_confirm_fiat
                val tvConfirmFiat = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_confirm_estimated_fee_value
                val tvConfirmEstimatedFeeValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_confirm_time_up
                val tvConfirmTimeUp = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_countdown
                val wbCountdown = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_back
                val wbBack = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_refresh
                val wbRefresh = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.pb_claiming
                val pbClaiming = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.v_claiming_shield
                val vClaimingShield = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                return ActivityRewardsClaimBinding(rootView as ConstraintLayout, includedHeader, svContent, clContent, tvGeoBalance, tvFiatBalance, clSettings, tvClaimGeoBalance, tvClaimFiatBalance, wdifGasprice, ivRefresh, tvErrorMessage, pbEstimateValuesLoading, wbClaim, knowMoreButton, barrier, clConfirm, tvConfirmFiat, tvConfirmEstimatedFeeValue, tvConfirmTimeUp, wbCountdown, wbBack, wbRefresh, pbClaiming, vClaimingShield)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
