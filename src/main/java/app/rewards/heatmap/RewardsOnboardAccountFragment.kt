/*
 * This file is a popup screen where the user picks an account during rewards onboarding.
 * newInstance stores the onboarding kind in the arguments, and Koin builds rewardsViewModel from
 * that kind plus the activity-scoped referral view model. setupBackButton wires the swipe control,
 * the list clicks, the filter toggle and the body text. onContentReady binds LiveData to observers
 * and reacts to events from both view models. The swipe is unlocked again on failure or on a
 * Continued event, success hands navigation to the referral view model, and restoreUser runs on a
 * Fetched payload or on onContinueWithReferral. check simply delegates to the view model.
 */
package app.rewards.heatmap

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.popup.RewardsAlmostFinishedPopup
import app.popup2.BasePopupFragment
import app.ui.binding.FragmentRewardsOnboardAccountBinding
import app.util.BooleanCheck
import app.util.setUp
import com.zalnera.wallace.R
import extensions.onClick
import app.util.launchWithLoading
import app.callbacks.DispatchingCallback
import app.callbacks.ScreenCallback
import app.callbacks.ScreenObserver2
import app.popup2.LiveDataObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rewards.ui.OnboardAccountAdapter
import rewards.viewmodel.RewardsOnboardAccountViewModel
import rewards.viewmodel.RewardsOnboardReferralViewModel2 as RewardsOnboardReferralViewModel
import rewards.viewmodel.SwipeAccountCoroutine

class RewardsOnboardAccountFragment :
    BasePopupFragment(),
    BooleanCheck,
    RewardsAlmostFinishedPopup.Listener {

    // region Companion object

    companion object {
        /**
         * The kind is stored under "arg_is_load", the key the rewardsViewModel factory reads back
         * with requireArguments, so the fragment needs these arguments before that view model is
         * first touched.
         */
        fun newInstance(kind: RewardsOnboardAccountViewModel.OnboardKind) = RewardsOnboardAccountFragment().apply {
            arguments = Bundle().apply { putSerializable("arg_is_load", kind) }
        }
    }

    // region State

    override val screenName = "RewardsOnboardAccountFragment"

    /**
     * Scoped to the host activity, so this instance outlives the fragment and is also passed into
     * rewardsViewModel's parameters.
     */
    private val accountViewModel: RewardsOnboardReferralViewModel by activityViewModels()
    val rewardsViewModel: RewardsOnboardAccountViewModel by viewModel {
        parametersOf(
            requireArguments().getSerializable("arg_is_load"),
            accountViewModel
        )
    }
    private val accountAdapter = OnboardAccountAdapter()

    /**
     * Assigned in onCreateView, so reading it earlier, including from ScrollOffsetListener, throws
     * an uninitialized-property error.
     */
    lateinit var binding: FragmentRewardsOnboardAccountBinding

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRewardsOnboardAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    // region Base

    override fun onContinueWithReferral() {
        // Does nothing while no account has been picked, because selectedAccount is null until an
        // adapter click sets it.
        rewardsViewModel.selectedAccount.value?.let {
            rewardsViewModel.restoreUser(account = it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        // 1) View state
        // The kind's layout (CHANGE shows the rewards toolbar), the account list folding, the
        // loading overlay and the picked account are the merged callbacks' cases for this screen.
        rewardsViewModel.kindView.observe(viewLifecycleOwner, ScreenObserver2(this, 7))
        // The adapter is itself the observer, so each new accounts value goes straight into the
        // list.
        rewardsViewModel.accountsView.observe(viewLifecycleOwner, accountAdapter)
        rewardsViewModel.canContinueView.observe(viewLifecycleOwner, ScreenCallback(this, 8))
        rewardsViewModel.loadingView.observe(viewLifecycleOwner, LiveDataObserver(this, 8))
        rewardsViewModel.selectedAccountView.observe(viewLifecycleOwner, DispatchingCallback(this, 8))

        // 2) Events triggered by the ViewModels
        rewardsViewModel.eventsView.observeEvent {
            // Failed unlocks the swipe so the user can retry; Succeeded delegates navigation to
            // the shared referral view model. This lambda yields true for both cases.
            when (it) {
                is RewardsOnboardAccountViewModel.OnboardEvent.Failed -> binding.hdbSwipe.setLocked(false)
                is RewardsOnboardAccountViewModel.OnboardEvent.Succeeded -> accountViewModel.emitNavigation()
            }
            true
        }
        // Unlike the observer above, this one yields false for referral events other than
        // Continued and Fetched.
        accountViewModel.events.observeEvent { event ->
            when (event) {
                is RewardsOnboardReferralViewModel.ViewEvent.Continued -> {
                    binding.hdbSwipe.setLocked(false)
                    true
                }
                is RewardsOnboardReferralViewModel.ViewEvent.Fetched -> {
                    rewardsViewModel.restoreUser(event.payload)
                    true
                }
                else -> false
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()

        binding.hdbSwipe.onClick {
            // Each swipe click starts SwipeAccountCoroutine through launchWithLoading, tied to
            // rewardsViewModel.loading.
            launchWithLoading(rewardsViewModel, rewardsViewModel.loading) { SwipeAccountCoroutine(rewardsViewModel).swipeAccount() }
        }
        // CREATE and LOAD share the account-selector body text, and only CHANGE gets its own text.
        binding.tvBody.text = when (rewardsViewModel.kind) {
            RewardsOnboardAccountViewModel.OnboardKind.CREATE,
            RewardsOnboardAccountViewModel.OnboardKind.LOAD -> getString(R.string.rewards_onboarding_accountSelector_body)
            RewardsOnboardAccountViewModel.OnboardKind.CHANGE -> getString(R.string.rewards_onboarding_account_change_body)
        }
        binding.rvAccounts.apply {
            adapter = accountAdapter
            setUp(requireContext())
        }
        // A row click enables continuing and records the account, which onContinueWithReferral
        // later reads.
        accountAdapter.onItemClick = {
            rewardsViewModel.canContinue.value = true
            rewardsViewModel.selectedAccount.value = it
        }
        binding.tvFilterAccounts.onClick {
            rewardsViewModel.canContinue.apply {
                // Flips the current value, so true becomes false. This needs canContinue to
                // already hold a value.
                value = !value!!
            }
        }
        binding.backButtonSecondary.onClick {
            // Routes the secondary button through the activity's normal back handling.
            requireActivity().onBackPressed()
        }
    }

    // region BooleanCheck

    override fun check(): Boolean = rewardsViewModel.check()
}
