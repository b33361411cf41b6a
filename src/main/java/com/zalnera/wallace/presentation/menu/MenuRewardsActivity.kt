/*
 * Runs the rewards menu screen as an event loop: the buttons wired in setupBackButton and the two
 * popup confirmation callbacks write a MenuEvent into viewModel.events, and the observer set up in
 * onContentReady turns each event into one action. That action is opening another rewards screen,
 * showing a confirmation popup, or finishing the menu. The binding is inflated in onCreate and
 * must exist before setupBackButton or onContentReady reads it.
 */
package com.zalnera.wallace.presentation.menu

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import app.callbacks.LiveDataObserver2
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.WebActivity
import com.zalnera.wallace.presentation.rewards.RewardsHistoryActivity
import com.zalnera.wallace.presentation.rewards.RewardsInvitationActivity
import com.zalnera.wallace.presentation.rewards.RewardsOnboardActivity
import com.zalnera.wallace.presentation.rewards.RewardsProfileActivity
import app.ui.binding.MenuRewardsBinding
import extensions.setOnSafeClickListener
import app.location.ClearRewardsAction
import rewards.viewmodel.RewardsOnboardAccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.ConfirmChangeRewardsAccountPopup
import app.popup.ConfirmDeleteRewardsAccountPopup
import rewardsmenu.EmptyAddressRunnable
import wallet.menu.MenuEvent
import wallet.menu.RewardsViewModel

/**
 * Implementing both popup listener interfaces lets the delete and change popups shown through
 * popupManager call back into onConfirmDelete and onConfirmChange here.
 */
class MenuRewardsActivity : BasePopupActivity(),
    ConfirmDeleteRewardsAccountPopup.ConfirmDeleteRewardsAccountListener,
    ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener {
    /**
     * The same string is returned as screenName below.
     */
    override val tag = "MenuRewardsActivity"
    val viewModel by viewModel<RewardsViewModel>()

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MenuRewardsBinding

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED. Only the ErrorEvent branch launches through it.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), this::processReward
    )

    private fun processReward(result: ActivityResult) {}

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        // The observer is bound to this activity's lifecycle, so events written while it is
        // stopped are delivered only when it becomes active again, and then only the latest value.
        viewModel.events.observe(this) {
            // Mapping from click to outcome. The profile picture gives LoadingEvent and opens the
            // profile screen. Invite gives SuccessEvent and opens the invitation screen. Claim
            // history gives ErrorEvent and opens the history screen for a result. Disconnect gives
            // RefreshEvent and the delete popup, and change account gives IdleEvent and the change
            // popup. FAQs gives NavigateEvent and opens the web page.
            when (it) {
                is MenuEvent.ValidateEvent -> {
                    // Reached from onConfirmDelete after the delete popup is confirmed.
                    finish()
                }

                is MenuEvent.SuccessEvent ->
                    startActivity(
                        Intent(this, RewardsInvitationActivity::class.java),
                        ActivityOptionsCompat
                            .makeCustomAnimation(
                                this,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .toBundle()
                    )

                is MenuEvent.LoadingEvent ->
                    startActivity(
                        Intent(this, RewardsProfileActivity::class.java),
                        ActivityOptionsCompat
                            .makeCustomAnimation(
                                this,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .toBundle()
                    )

                is MenuEvent.ErrorEvent ->
                    launcher.launch(Intent(this, RewardsHistoryActivity::class.java),
                        ActivityOptionsCompat
                            .makeCustomAnimation(
                                this,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            ))

                is MenuEvent.RefreshEvent -> popupManager.showConfirmDeleteRewardsAccountPopup()
                is MenuEvent.IdleEvent -> popupManager.showConfirmChangeRewardsAccountPopup()

                is MenuEvent.DismissEvent ->
                    startActivity(
                        Intent(this, RewardsOnboardActivity::class.java)
                            .putExtra(
                                "arg_kind",
                                RewardsOnboardAccountViewModel.OnboardKind.CHANGE
                            ),
                        ActivityOptionsCompat
                            .makeCustomAnimation(
                                this,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .toBundle()
                    )

                is MenuEvent.NavigateEvent ->
                    startActivity(
                        WebActivity.newIntent(
                            this,
                            getString(R.string.url_frequently_asked_questions)
                        ),
                        ActivityOptionsCompat
                            .makeCustomAnimation(
                                this,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .toBundle()
                    )


            }
        }

        // rewardsState is observed for as long as this activity's lifecycle allows, through
        // LiveDataObserver2.
        viewModel.rewardsState.observe(this, LiveDataObserver2(this, 3))

        viewModel.rewardsAddress.observe(this, Observer {
            // Only an empty address triggers work; a non-empty value is ignored here.
            if (it.isEmpty) {
                // post queues the runnable on the root view's main-thread message queue, so it
                // runs after the current observer callback returns rather than inside it.
                binding.root.post(EmptyAddressRunnable(this, 0))
            }
        })

    }

    /**
     * The base setup runs first; the click wiring below reads binding, so onCreate must already
     * have inflated it.
     */
    override fun setupBackButton() {
        super.setupBackButton()

        animateExit = true
        viewModel.rewardsRepository.attach(lifecycle)

        // Every button writes a new event with setValue, which is valid here because click
        // listeners run on the main thread. The observer in onContentReady receives it directly if
        // the activity is active.
        binding.clProfilePicture.setOnSafeClickListener {
            viewModel.events.value = MenuEvent.LoadingEvent()
        }

        binding.inviteCodeButton.setOnSafeClickListener {
            viewModel.events.value = MenuEvent.SuccessEvent()
        }
        binding.changeAccountRewardsButton.setOnSafeClickListener {
            viewModel.events.value = MenuEvent.IdleEvent()
        }
        binding.claimHistoryButton.setOnSafeClickListener {
            // The analytics call is made before the event, so it is logged even if the navigation
            // is later skipped.
            viewModel.logOnRewardsClaimHistoryRequested()
            viewModel.events.value = MenuEvent.ErrorEvent()
        }
        binding.disconnectRewardsAccountButton.setOnSafeClickListener {
            viewModel.logOnRewardsDisconnectRequested()
            viewModel.events.value = MenuEvent.RefreshEvent()
        }
        binding.faqsButton.setOnSafeClickListener {
            viewModel.events.value = MenuEvent.NavigateEvent()
        }
    }

    /**
     * Called when the delete popup from RefreshEvent is confirmed.
     */
    override fun onConfirmDelete() {
        // Hand a task for the location updates to the control before leaving the menu
        val locationControl = viewModel.locationControl
        // The task runs on the control's main-thread executor. It is handed off before
        // ValidateEvent finishes this activity.
        locationControl.appExecutor.runOnMainThread(ClearRewardsAction(locationControl))
        // This event makes the observer call finish, which closes the menu after the clearing task
        // has already been queued.
        viewModel.events.value = MenuEvent.ValidateEvent()
    }

    /**
     * Called when the change popup from IdleEvent is confirmed. DismissEvent then opens the
     * onboarding screen with OnboardKind.CHANGE under the "arg_kind" extra.
     */
    override fun onConfirmChange() {
        viewModel.logOnRewardsChangeAccountRequested()
        viewModel.events.value = MenuEvent.DismissEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation has to come before setContentView, since the view passed in is the binding's
        // root.
        binding = MenuRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Reuses tag, so both report "MenuRewardsActivity".
     */
    override val screenName: String
        get() = tag
}
