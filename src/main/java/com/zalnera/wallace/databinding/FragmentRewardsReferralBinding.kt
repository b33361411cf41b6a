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
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField
import databinding.LoadingProgressBarBinding

/**
 * Binding of layout/fragment_rewards_referral, as view binding generates it: one field per view with an id.
 */
class FragmentRewardsReferralBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val tvBody: TextView,
    @JvmField val wfReferral: WallaceInputField,
    @JvmField val wbContinue: WallaceButton,
    @JvmField val ilpb: LoadingProgressBarBinding,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRewardsReferralBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRewardsReferralBinding {
            val root = inflater.inflate(R.layout.fragment_rewards_referral, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentRewardsReferralBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_body
                val tvBody = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wf_referral
                val wfReferral = ViewBindings.findChildViewById<WallaceInputField>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.ilpb
                val ilpbView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val ilpb = LoadingProgressBarBinding.bind(ilpbView)
                return FragmentRewardsReferralBinding(rootView as ConstraintLayout, backButton, tvBody, wfReferral, wbContinue, ilpb)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
