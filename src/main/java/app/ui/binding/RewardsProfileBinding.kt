package app.ui.binding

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
import databinding.RewardsMenuToolbarBinding

/**
 * Binding of layout/rewards_profile, as view binding generates it: one field per view with an id.
 */
class RewardsProfileBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val rewardsMenuToolbar: RewardsMenuToolbarBinding,
    @JvmField val ivAvatar: ImageView,
    @JvmField val btnChangePicture: WallaceButton,
    @JvmField val clReferral: ConstraintLayout,
    @JvmField val tvReferralValue: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RewardsProfileBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardsProfileBinding {
            val root = inflater.inflate(R.layout.rewards_profile, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RewardsProfileBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.rewards_menu_toolbar
                val rewardsMenuToolbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val rewardsMenuToolbar = RewardsMenuToolbarBinding.bind(rewardsMenuToolbarView)
                id = R.id.iv_avatar
                val ivAvatar = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.btn_change_picture
                val btnChangePicture = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.cl_referral
                val clReferral = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_referral_value
                val tvReferralValue = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return RewardsProfileBinding(rootView as ConstraintLayout, backButton, rewardsMenuToolbar, ivAvatar, btnChangePicture, clReferral, tvReferralValue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
