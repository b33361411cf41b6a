package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.RewardsMenuToolbarBinding

/**
 * Binding of layout/menu_rewards, as view binding generates it: one field per view with an id.
 */
class MenuRewardsBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val rewardsMenuToolbar: RewardsMenuToolbarBinding,
    @JvmField val clProfilePicture: WallaceButton,
    @JvmField val inviteCodeButton: WallaceButton,
    @JvmField val changeAccountRewardsButton: WallaceButton,
    @JvmField val claimHistoryButton: WallaceButton,
    @JvmField val disconnectRewardsAccountButton: WallaceButton,
    @JvmField val faqsButton: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MenuRewardsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MenuRewardsBinding {
            val root = inflater.inflate(R.layout.menu_rewards, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MenuRewardsBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.rewards_menu_toolbar
                val rewardsMenuToolbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val rewardsMenuToolbar = RewardsMenuToolbarBinding.bind(rewardsMenuToolbarView)
                id = R.id.cl_profile_picture
                val clProfilePicture = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.invite_code_button
                val inviteCodeButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.change_account_rewards_button
                val changeAccountRewardsButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.claim_history_button
                val claimHistoryButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.disconnect_rewards_account_button
                val disconnectRewardsAccountButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.faqs_button
                val faqsButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return MenuRewardsBinding(rootView as ConstraintLayout, backButton, rewardsMenuToolbar, clProfilePicture, inviteCodeButton, changeAccountRewardsButton, claimHistoryButton, disconnectRewardsAccountButton, faqsButton)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
