/*
 * Shows the signed-in user's referral code in a popup screen and copies it to the clipboard when
 * its row is tapped. The view model is bound to the activity lifecycle in onCreate, and its
 * balance state fills the code text. The click handler copies whatever that text holds at the
 * moment of the tap. The binding must be assigned in onCreate before onContentReady or
 * setupBackButton reads it, or the lateinit access throws.
 */
package com.zalnera.wallace.presentation.rewards

import android.annotation.SuppressLint
import android.os.Bundle
import app.callbacks.ActivityObserver2
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.databinding.ActivityInvitationProfileBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.logging.Analytics
import app.logging.AndroidUtils
import rewards.viewmodel.RewardsBalanceViewModel

class RewardsInvitationActivity : BasePopupActivity() {

    private val viewModel by viewModel<RewardsBalanceViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        // When the info is null the observer returns early, so the view keeps the text it last
        // showed. The referral code is the user id. The leading space is part of the shown text.
        viewModel.balanceState.observe(this) { state ->
            binding.tvReferralValue.text = " ${state?.userId?.value ?: return@observe}"
        }
        viewModel.balanceState.observe(this, ActivityObserver2(this, 4))
    }

    override fun setupBackButton() {
        super.setupBackButton()
        // The copied string is the view's text as shown, so a code of abc is copied as " abc" with
        // its leading space. Before any state arrives, it is whatever the layout put there.
        binding.clReferral.onClick {
            Analytics.logEvent("REWARDS_MENU_COPY_REFERRAL", null)
            AndroidUtils.copyToClipboard(this,
                    binding.tvReferralValue.text?.toString() ?: "",
                    getString(R.string.rewards_menu_settings_referral_code_copied))
        }
    }

    lateinit var binding: ActivityInvitationProfileBinding

    override val screenName: String
        get() = "RewardsProfileActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animateExit = true

        binding = ActivityInvitationProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Hands the activity lifecycle to the view model, which can then tie its own work to this
        // screen's lifecycle.
        viewModel.onCreate(lifecycle)
    }

    companion object
}
