package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.HorizontalUnlockButton
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.LoadingProgressBarBinding
import databinding.RewardsMenuToolbarBinding

/**
 * Binding of layout/fragment_rewards_onboard_account, as view binding generates it: one field per view with an id.
 */
class FragmentRewardsOnboardAccountBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButtonSecondary: ImageView,
    @JvmField val rewardsMenuToolbar: RewardsMenuToolbarBinding,
    @JvmField val tvBody: TextView,
    @JvmField val svContent: NestedScrollView,
    @JvmField val accountsContainer: ConstraintLayout,
    @JvmField val tvFilterAccounts: TextView,
    @JvmField val tvSelectedAccount: TextView,
    @JvmField val tvSelectedAccountAddress: TextView,
    @JvmField val rvAccounts: RecyclerView,
    @JvmField val changeAccountRewardsButton: WallaceButton,
    @JvmField val hdbSwipe: HorizontalUnlockButton,
    @JvmField val ilpb: LoadingProgressBarBinding,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRewardsOnboardAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRewardsOnboardAccountBinding {
            val root = inflater.inflate(R.layout.fragment_rewards_onboard_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentRewardsOnboardAccountBinding {
            var id = R.id.back_button_secondary
            run {
                val backButtonSecondary = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.rewards_menu_toolbar
                val rewardsMenuToolbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val rewardsMenuToolbar = RewardsMenuToolbarBinding.bind(rewardsMenuToolbarView)
                id = R.id.tv_body
                val tvBody = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.sv_content
                val svContent = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
                id = R.id.accounts_container
                val accountsContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_filter_accounts
                val tvFilterAccounts = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_selected_account
                val tvSelectedAccount = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_selected_account_address
                val tvSelectedAccountAddress = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_accounts
                val rvAccounts = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.change_account_rewards_button
                val changeAccountRewardsButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.hdb_swipe
                val hdbSwipe = ViewBindings.findChildViewById<HorizontalUnlockButton>(rootView, id) ?: return@run
                id = R.id.ilpb
                val ilpbView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val ilpb = LoadingProgressBarBinding.bind(ilpbView)
                return FragmentRewardsOnboardAccountBinding(rootView as ConstraintLayout, backButtonSecondary, rewardsMenuToolbar, tvBody, svContent, accountsContainer, tvFilterAccounts, tvSelectedAccount, tvSelectedAccountAddress, rvAccounts, changeAccountRewardsButton, hdbSwipe, ilpb)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
