/*
 * Hosts the rewards onboarding flow in one container, choosing the first fragment from the
 * "arg_kind" intent extra. After that, the view model's events drive everything: each event swaps
 * the fragment, opens a dialog, opens a confirm popup, or finishes the activity. Presses on those
 * popups come back through onPopupAction as view-model calls or a posted Continued event, so
 * control loops between this activity and the view model. The view model's enabled flag is
 * mirrored onto the window's root view.
 */
package com.zalnera.wallace.presentation.rewards

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.commit
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.databinding.ActivityRewardsOnboardBinding
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import app.popup.AddressBelongsOtherUserPopup
import app.popup.CreateUserSuccessPopup
import app.popup.GenericErrorPopupFragment
import backpress.BackPressHandler.handle as handleBackPress
import app.rewards.heatmap.RewardsOnboardAccountFragment
import app.rewards.heatmap.RewardsOnboardUsernameFragment
import app.rewards.heatmap.RewardsPermissionsFragment
import app.rewards.heatmap.RewardsReferralFragment
import app.rewards.heatmap.RewardsSurveyFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.OldMultiPopupAction.PopupPath
import rewards.viewmodel.RewardsOnboardAccountViewModel.OnboardKind as Kind
import rewards.viewmodel.RewardsOnboardAccountViewModel.RewardsOnboardAccount as OnboardAccount
import rewards.viewmodel.RewardsOnboardReferralViewModel2
import rewards.viewmodel.RewardsOnboardReferralViewModel2.ViewEvent

class RewardsOnboardActivity : BasePopupActivity(), OldMultiPopup.PopupListener,
        GenericErrorPopupFragment.GenericErrorCallbacks, CreateUserSuccessPopup.CreateUserSuccessListener,
        AddressBelongsOtherUserPopup.Listener {

    private val viewModel by viewModel<RewardsOnboardReferralViewModel2>()

    /**
     * The continue and dismiss callbacks both call emitNavigation, so the flow moves on whichever
     * way the popup is closed.
     */
    override fun onContinue() {
        viewModel.emitNavigation()
    }

    override fun onDismiss() {
        viewModel.emitNavigation()
    }

    /**
     * Builds the error popup through its factory, passing the message on.
     */
    override fun newInstance(message: String?): GenericErrorPopupFragment {
        return GenericErrorPopupFragment.GenericErrorCallbacks.GenericErrorFactory.create(message)
    }

    fun onRetry() {}

    // The error popup's Close: the popup goes, and the step below takes the user's next try.
    override fun dismiss() {
        popupManager.currentPopup?.dismissAllowingStateLoss()
    }

    override fun onContentReady() {
        // Returns whether the event was handled
        observeEvents(viewModel.events) { event ->
            when (event) {
                is ViewEvent.Loading -> {
                    showFragment(RewardsOnboardAccountFragment.newInstance(Kind.CREATE))
                    true
                }
                is ViewEvent.Loaded -> {
                    showFragment(RewardsOnboardUsernameFragment.newInstance(event.payload))
                    true
                }
                is ViewEvent.ErrorShown -> {
                    showDialog(RewardsOnboardDataProvider(this))
                    true
                }
                is ViewEvent.Updated -> {
                    // The selected account is stored under "arg_selected_account", the same key
                    // onPopupAction reads it back from. Renaming it on one side only would make
                    // that read throw.
                    val args = Bundle()
                    args.putParcelable("arg_selected_account", event.payload)
                    showPopupWithArgs(PopupPath.ONBOARDING_RESTORE_EXISTING_USER, this, args)
                    true
                }
                is ViewEvent.Selected -> {
                    val args = Bundle()
                    args.putParcelable("arg_selected_account", event.payload)
                    showPopupWithArgs(PopupPath.ONBOARDING_CREATE_NEW_USER, this, args)
                    true
                }
                is ViewEvent.Fetched,
                is ViewEvent.Continued -> false
                is ViewEvent.Submitted -> {
                    showFragment(RewardsSurveyFragment.newInstance(event.reference, event.payload, event.message))
                    true
                }
                is ViewEvent.Failed -> {
                    showFragment(RewardsReferralFragment.newInstance(event.payload, event.message))
                    true
                }
                is ViewEvent.Dismissed -> {
                    showDialog(RewardsOnboardStateProvider(this))
                    true
                }
                is ViewEvent.NavigateHome -> {
                    // RESULT_OK is set before finish so the caller receives it with the result.
                    setResult(Activity.RESULT_OK)
                    finish()
                    true
                }
                is ViewEvent.Retry -> {
                    showFragment(RewardsOnboardAccountFragment.newInstance(Kind.LOAD))
                    true
                }
                is ViewEvent.Skipped -> {
                    showDialog(RewardsOnboardModelProvider(this))
                    true
                }
            }
        }

        // Passing onEnabled by reference means each new value from the view model updates the root
        // view.
        viewModel.enabled.observe(this, ::onEnabled)
    }

    private fun onEnabled(enabled: Boolean) {
        window.decorView.isEnabled = enabled
    }

    /**
     * Assigned once in onCreate and read only to choose the first fragment.
     */
    private lateinit var mInputKind: Kind

    override val screenName: String
        get() = "RewardsOnboardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The caller must supply extras holding "arg_kind" as a Kind. If the extras are missing,
        // the !! throws, and a value of another type fails the cast.
        mInputKind = intent.extras!!.getSerializable("arg_kind") as Kind
        val binding = ActivityRewardsOnboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on first creation: after a recreation, the fragment manager restores the current
        // fragment itself, so adding one here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val fragment = when (mInputKind) {
                    Kind.CREATE -> RewardsPermissionsFragment.newInstance(Kind.CREATE)
                    Kind.LOAD -> RewardsPermissionsFragment.newInstance(Kind.LOAD)
                    // CREATE and LOAD start at the permissions step, while CHANGE skips it and
                    // goes straight to account setup.
                    Kind.CHANGE -> RewardsOnboardAccountFragment.newInstance(Kind.CHANGE)
                }
                // The same tag is used whichever fragment was chosen.
                replace(R.id.fl_container, fragment, "RewardsOnboardAccountFragment")
            }
        }
    }

    override fun onPopupAction(action: OldMultiPopup.Action, args: Bundle?, path: PopupPath) {
        when (path) {
            PopupPath.ONBOARDING_CREATE_NEW_USER -> when (action) {
                // The right button confirms the choice. The account must be in args under the same
                // key, or the !! throws.
                OldMultiPopup.Action.RIGHT_PRESS -> {
                    viewModel.onLoad(args!!.getParcelable<OnboardAccount>("arg_selected_account")!!)
                }
                else -> viewModel.mutableEvents.postValue(ViewEvent.Continued())
            }
            PopupPath.ONBOARDING_RESTORE_EXISTING_USER -> when (action) {
                OldMultiPopup.Action.RIGHT_PRESS -> {
                    viewModel.onFetch(args!!.getParcelable<OnboardAccount>("arg_selected_account")!!)
                }
                else -> viewModel.mutableEvents.postValue(ViewEvent.Continued())
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // Fragments get the back press first. Only if none of them handles it does the activity's
        // default back behaviour run.
        if (handleBackPress(this, supportFragmentManager.fragments)) return
        super.onBackPressed()
    }

    companion object
}
