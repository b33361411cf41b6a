/*
 * Runs the rewards tab. The view is bound in onCreateView, then setupBackButton starts the view
 * model and wires the list and button clicks so each posts a RewardsEvent to
 * rewardsViewModel.events or calls a view-model action. onContentReady then observes the view
 * model's LiveData and turns each event into a screen launch, a popup or a permission request. The
 * Activity Result launchers are registered as fields at construction, before any of these calls,
 * so they can be launched later from the event handler.
 */
package com.zalnera.wallace.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.recyclerview.widget.ConcatAdapter
import rewards.ui.PendingClaimAdapter
import rewards.ui.ShareReferralAdapter
import extensions.onClick
import com.zalnera.wallace.R
import com.zalnera.wallace.data.repositories.BaseLiveWatchdog
import com.zalnera.wallace.presentation.menu.MenuRewardsActivity
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity
import com.zalnera.wallace.presentation.rewards.RewardsLogsActivity
import com.zalnera.wallace.presentation.rewards.RewardsOnboardActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity
import currencyselect.Purpose
import databinding.RewardsBinding
import app.popup.GenericErrorPopupFragment
import app.popup.NotEnoughMaticPopupFragment
import kotlin.NoWhenBranchMatchedException
import app.search.widget.MetalPanelController
import app.callbacks.ActivityObserver as BuyEnabledObserver
import app.callbacks.ScreenCallback as ClaimEnabledObserver
import app.callbacks.DispatchingObserver as ClaimResultCallback
import app.callbacks.ScreenObserver2 as ClaimStateObserver
import app.callbacks.ScreenDispatcher as LocationErrorObserver
import app.popup.CannotClaimPopupFragment
import rewards.viewmodel.RewardsOnboardAccountViewModel as OnboardFlow
import rewards.viewmodel.RewardsCachedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.location.permissions.LocationPermissionsManager
import permissions.PermissionResultCallback
import app.popup2.BasePopupFragment
import app.repository.CancelRefreshAction
import app.repository.ScheduleRefreshAction
import app.rewards.heatmap.CallbackDispatcher as RewardsInfoObserver
import popup.OldMultiPopupAction as PopupRouter
import sharing.share
import app.dispatch.ResultDispatcher as SurveysObserver
import app.filter.HomeTriggersViewModel
import app.filter.RewardsViewModel
import app.filter.SurveyListAdapter

/**
 * Also receives the buy and close callbacks from the Matic and generic error popups it shows.
 */
class RewardsFragment
    : BasePopupFragment(), NotEnoughMaticPopupFragment.NotEnoughMaticCallbacks,
        GenericErrorPopupFragment.GenericErrorCallbacks  {

  // Also returned as screenName.
  private val logTag = "RewardsFragment"
  private val onboardingViewModel by sharedViewModel<RewardsCachedViewModel>()
  // Holds Koin's Lazy itself rather than delegating to it, so the view model is resolved only when
  // its value is read.
  @JvmField val mainViewModel = sharedViewModel<HomeTriggersViewModel>()
  val rewardsViewModel: RewardsViewModel by viewModel()
  // Bound to the navbar view in setupBackButton; forward and back clicks post events instead of
  // navigating directly.
  @JvmField val navBarController = MetalPanelController()
  // Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
  lateinit var binding: RewardsBinding

  @JvmField val refreshController = PendingClaimAdapter()
  @JvmField val loadMoreController = ShareReferralAdapter()
  @JvmField val surveyListAdapter = SurveyListAdapter()

  // Lazy because requireContext() throws before the fragment is attached; it is first built when
  // an OpenRewardsEvent arrives.
  private val permissionsManager by lazy {
    LocationPermissionsManager(requireContext(), rewardsViewModel.locationErrorNotification)
  }
  // Built in a field initializer so registerForActivityResult runs before the fragment is created,
  // which the Activity Result API requires.
  private val permissionLauncher = LocationPermissionsManager.PermissionLauncher().also {
    it.fragment = this
    it.launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(it, 0))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    return inflater.inflate(R.layout.fragment_rewards, container, false)
      .let {
        RewardsBinding.bind(it).also { binding = it }
      }.root
  }

  override fun setupBackButton() {
    super.setupBackButton()
    rewardsViewModel.start(lifecycle)
    val repository = rewardsViewModel.surveyRepository
    // Pairs the fragment lifecycle with a schedule action and a cancel action on the same survey
    // repository; the watchdog is not kept in a field.
    BaseLiveWatchdog(lifecycle, ScheduleRefreshAction(repository), CancelRefreshAction(repository))

    // ConcatAdapter shows the adapters in this order: pending-claim rows, then the share row, then
    // the surveys.
    binding.rvHome.adapter = ConcatAdapter(
      refreshController, loadMoreController, surveyListAdapter
    )

    // Each survey pick becomes a SurveyEvent; postValue delivers it on the main thread, and if
    // several posts arrive before delivery, only the last one is seen.
    surveyListAdapter.surveyFilter = {
      rewardsViewModel.events.postValue(RewardsViewModel.RewardsEvent.SurveyEvent(it))
      false
    }

    navBarController.bind(binding.navbar)
    navBarController.setOnForwardClickListener {
      rewardsViewModel.events.postValue(RewardsViewModel.RewardsEvent.RefreshEvent())
    }
    navBarController.setOnBackClickListener {
      rewardsViewModel.events.postValue(RewardsViewModel.RewardsEvent.DismissEvent())
    }

    refreshController.onClaimClick = {
      rewardsViewModel.onClickClaim()
    }
    // Rebind the first row so it picks up the new listener
    if (refreshController.isLoading()) {
      refreshController.notifyItemChanged(0)
    }

    loadMoreController.onShareClick = {
      rewardsViewModel.share()
    }
    // Same rebind for the share row, done only while it is enabled.
    if (loadMoreController.isEnabled) {
      loadMoreController.notifyItemChanged(0)
    }
    binding.btnAlreadyHaveUser.onClick {
      rewardsViewModel.recoverAccount()
    }
    binding.btnCreateNewUser.onClick {
      rewardsViewModel.createAccount()
    }
  }

  // Invoked from the not-enough-Matic popup that BuyMaticEvent shows, handing the buy choice back
  // to the view model.
  override fun onBuyMatic() {
    rewardsViewModel.onBuyMatic()
  }

  // Every observer uses the fragment itself as lifecycle owner, so updates stop when the
  // fragment's lifecycle ends.
  override fun onContentReady() {
    rewardsViewModel.surveysLive.observe(this, SurveysObserver(this, 3))

    rewardsViewModel.rewardsInfoLive.observe(this, RewardsInfoObserver(this, 2))

    rewardsViewModel.buyEnabledLive.observe(this, BuyEnabledObserver(this, 2))

    // Receives the location errors that permissionsManager reports, since both share
    // locationErrorNotification.
    rewardsViewModel.locationErrorNotification.statusView.observe(this, LocationErrorObserver(this, 2))

    rewardsViewModel.claimingState.observe(this, ClaimStateObserver(this, 2))

    rewardsViewModel.claimEnabledLive.observe(this, ClaimEnabledObserver(this, 2))

    // Maps each event to one action. For example, ClaimAllowedEvent opens RewardsOnboardActivity
    // with kind LOAD and ClaimNotAllowedEvent opens it with CREATE. ClaimSuccessEvent goes through
    // onboardLauncher so the claim screen's result reaches the claim-result callback.
    observeLiveData(rewardsViewModel.events) {
      when (it) {
        is RewardsViewModel.RewardsEvent.TextEvent ->
          (requireActivity() as AppCompatActivity).share(it.text, getString(R.string.rewards_share_card_message))
        is RewardsViewModel.RewardsEvent.ShowMessageEvent -> {
          popupManager?.showDialog(ClaimErrorPopupProvider(this, it))
        }
        is RewardsViewModel.RewardsEvent.ClaimAllowedEvent ->
          startActivity(Intent(requireContext(), RewardsOnboardActivity::class.java).apply {
            this.putExtra("arg_kind", OnboardFlow.OnboardKind.LOAD)
          }, ActivityOptionsCompat.makeCustomAnimation(
              requireContext(), R.anim.slide_in_right, R.anim.slide_out_left
          ).toBundle())
        is RewardsViewModel.RewardsEvent.DismissEvent -> {
          // DismissEvent comes from the navbar back click and opens the rewards menu rather than
          // closing this screen.
          startActivity(Intent(requireContext(), MenuRewardsActivity::class.java),
              ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left).toBundle())
        }
        is RewardsViewModel.RewardsEvent.RefreshEvent ->
          logsLauncher.launch(Intent(requireContext(), RewardsLogsActivity::class.java),
              ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left))
        is RewardsViewModel.RewardsEvent.ClaimNotAllowedEvent ->
          startActivity(Intent(requireContext(), RewardsOnboardActivity::class.java).apply {
            this.putExtra("arg_kind", OnboardFlow.OnboardKind.CREATE)
          }, ActivityOptionsCompat.makeCustomAnimation(
              requireContext(), R.anim.slide_in_right, R.anim.slide_out_left
          ).toBundle())
        is RewardsViewModel.RewardsEvent.BuyMaticCurrencyEvent ->
          startActivity(BuyAccountSelectorActivity.newIntent(requireActivity(), it.currency),
              ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left).toBundle())
        is RewardsViewModel.RewardsEvent.ClaimSuccessEvent ->
          onboardLauncher.launch(
              Intent(requireContext(), RewardsClaimActivity::class.java)
                  .putExtra("arg_input_claim", it.claim),
                  ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left))
        is RewardsViewModel.RewardsEvent.SurveyEvent -> {
          surveyLauncher.launch(
              Intent(requireContext(), SurveyActivity::class.java)
                  .putExtra("arg_input_survey_id", it.surveyItem.surveyId),
              ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
          )
        }
        is RewardsViewModel.RewardsEvent.BuyMaticEvent -> {
          // The popup's buy action returns through onBuyMatic.
          popupManager?.showDialog { NotEnoughMaticPopupFragment() }
        }
        is RewardsViewModel.RewardsEvent.ClaimErrorEvent -> {
          // Calls newInstance with no argument, so it takes the default message parameter declared
          // on the callbacks interface.
          popupManager?.showDialog { newInstance() }
        }
        is RewardsViewModel.RewardsEvent.GeoCurrencyEvent -> {
          // Opens account selection for the event's currency with purpose SWAP; the result is
          // discarded.
          currencyLauncher.launch(SelectCurrencyNetworkAccountActivity.newIntent(
              requireContext(), Purpose.SWAP, it.currency),
              ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
          )
        }
        is RewardsViewModel.RewardsEvent.OpenRewardsEvent -> {
          // The first use here creates permissionsManager; the request runs through the launcher
          // registered at construction, with NoOpAction as the follow-up.
          permissionsManager.requestPermissions(childFragmentManager, permissionLauncher, NoOpAction)
        }
        is RewardsViewModel.RewardsEvent.EmptyEvent -> {
          val bundle = Bundle()
          // The tier argument is put in as an explicit null under "tier_arg".
          bundle.putSerializable("tier_arg", null)
          showTierPopup(PopupRouter.PopupPath.REWARDS_SHOW_TIER, null, bundle)
        }
        else -> throw NoWhenBranchMatchedException()
      }

      return@observeLiveData true
    }

    rewardsViewModel.rewardsAddressLive.observe(this) { address ->
      rewardsViewModel.onAddressChanged(address)
      // The first-time panel with the create and recover buttons is shown only while the address
      // reports empty.
      binding.svFirstTime.visibility = if (address.isEmpty) View.VISIBLE else View.GONE
    }

    // No onboarding event kind is handled on this screen
    observeLiveData(onboardingViewModel.cachedItems) { event ->
      throw NoWhenBranchMatchedException()
    }
  }

  // The error popup's Close: the popup goes, and the rewards tab stays.
  override fun dismiss() {
    // The safe calls make this a no-op when there is no popup manager or no current popup;
    // allowing state loss lets it run after state is saved without throwing.
    popupManager?.currentPopup?.dismissAllowingStateLoss()
  }

  // Passes message through to the factory unchanged, null included.
  override fun newInstance(message: String?) = GenericErrorPopupFragment.GenericErrorCallbacks.GenericErrorFactory.create(message)

  override val screenName get() = logTag

  // The popup that tells why the claim can't go on.
  fun getCannotClaimPopup(messageRes: Int) = CannotClaimPopupFragment().apply {
    // messageRes is a string resource id stored under CLAIM_ERROR_ARG.
    arguments = Bundle().apply { putInt(CannotClaimPopupFragment.CLAIM_ERROR_ARG, messageRes) }
  }

  // The result is forwarded to ClaimResultCallback.onActivityResult via a method reference bound
  // once at construction.
  private val onboardLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(), ClaimResultCallback(this, 1)::onActivityResult)

  // The survey, logs and currency launchers ignore results; they exist so launches can carry slide
  // animation options.
  private val surveyLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()) {}

  private val logsLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()) {}

  private val currencyLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()) {}

}
