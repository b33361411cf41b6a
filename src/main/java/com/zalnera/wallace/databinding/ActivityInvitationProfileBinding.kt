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
import databinding.RewardsMenuToolbarBinding

/**
 * Binding of layout/activity_invitation_profile, as view binding generates it: one field per view with an id.
 */
class ActivityInvitationProfileBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val rewardsMenuToolbar: RewardsMenuToolbarBinding,
    @JvmField val clReferral: ConstraintLayout,
    @JvmField val tvReferralValue: TextView,
    @JvmField val tvUserId: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityInvitationProfileBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityInvitationProfileBinding {
            val root = inflater.inflate(R.layout.activity_invitation_profile, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityInvitationProfileBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.rewards_menu_toolbar
                val rewardsMenuToolbar = RewardsMenuToolbarBinding.bind(ViewBindings.findChildViewById<View>(rootView, id) ?: return@run)
                id = R.id.cl_referral
                val clReferral = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_referral_value
                val tvReferralValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_user_id
                val tvUserId = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return ActivityInvitationProfileBinding(rootView as ConstraintLayout, backButton, rewardsMenuToolbar, clReferral, tvReferralValue, tvUserId)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
