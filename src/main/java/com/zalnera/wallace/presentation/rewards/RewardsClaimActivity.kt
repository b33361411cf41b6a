/*
 * Runs a two-step rewards claim screen: the user enters a gas price, and then confirms before a
 * countdown runs out. onCreate reads the RewardsClaim from the intent, and the view model is built
 * from that claim. onContentReady binds the view model's LiveData to views and to result handling.
 * setupBackButton prepares the input and confirmation layouts and the click handlers. Typed gas
 * prices go through onInputChanged into a debounced fee estimate. A successful claim opens a
 * detail screen, and an OK result from that screen closes this one.
 */
package com.zalnera.wallace.presentation.rewards

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsClaim
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity
import com.zalnera.wallace.presentation.main.WebActivity
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField
import databinding.ActivityRewardsClaimBinding
import extensions.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.web3j.utils.Convert
import app.popup.GenericErrorPopupFragment
import app.logging.Analytics
import app.logging.KeyboardVisibilityListener
import rewards.viewmodel.TransactionResult as FeeCheckResult
import app.callbacks.ActivityObserver
import app.callbacks.DispatchingCallback
import app.callbacks.ScreenCallback
import app.callbacks.ScreenObserver2
import app.dispatch.ResultDispatcher
import app.dispatch.EventDispatcher
import rewards.viewmodel.RewardsClaimViewModel
import java.math.BigDecimal
import java.math.BigInteger

class RewardsClaimActivity : BasePopupActivity(), KeyboardVisibilityListener.KeyboardCallback, WallaceDoubleInputField.InputListener, GenericErrorPopupFragment.GenericErrorCallbacks {
    /**
     * Set in onCreate, and every other method reads it, so they can only run after onCreate.
     */
    lateinit var binding: ActivityRewardsClaimBinding
    override val screenName: String = "RewardsClaimActivity"

    /**
     * Both sets are cloned from clContent in setupBackButton; only endConstraintSet is then
     * changed, into the confirmation layout.
     */
    @JvmField val startConstraintSet = ConstraintSet()
    @JvmField val endConstraintSet = ConstraintSet()
    /**
     * The view model factory reads this, so viewModel must not be touched before onCreate assigns
     * it, or the lateinit access throws.
     */
    private lateinit var rewardsClaim: RewardsClaim

    private val viewModel: RewardsClaimViewModel by viewModel { parametersOf(rewardsClaim) }

    private var isFirstLoad = true

    // Whether the step change animates, which the merged step observer's case reads and resets.
    @JvmField var isInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extras or the parcelable are missing, the !! throws, and a parcelable of another
        // type fails the cast, so callers must put a RewardsClaim under ARG_INPUT_CLAIM.
        val input = intent.extras!!.getParcelable<Parcelable>(ARG_INPUT_CLAIM)!!
        rewardsClaim = input as RewardsClaim
        binding = ActivityRewardsClaimBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardVisibilityListener.unregisterAll()
    }

    override fun onContentReady() {
        with(viewModel) {
            // Any navigation event re-runs the same refresh as the refresh icon.
            observeLiveData(navigationEventsView) {
                onClickRefresh()

                return@observeLiveData true
            }
        }

        observeLiveData(viewModel.resultStateView) {
            when (it) {
                is FeeCheckResult.Error -> {
                    // Errors go to handleError with a listener bound to this activity.
                    handleError(it.throwable, RewardsClaimPopupListener(this@RewardsClaimActivity))
                }
                is FeeCheckResult.Rejected -> {
                    showErrorPopup()
                }
                is FeeCheckResult.Pending -> {
                    // Pending is what knowMoreButton posts, so that button ends up opening the FAQ
                    // page.
                    val url = getString(R.string.url_frequently_asked_questions)

                    startActivity(
                        WebActivity.newIntent(this@RewardsClaimActivity, url),
                        ActivityOptionsCompat.makeCustomAnimation(this@RewardsClaimActivity, R.anim.slide_in_right, R.anim.slide_out_left).toBundle(),
                    )
                }
                is FeeCheckResult.Success -> {
                    // Started through the launcher so that the detail screen's result comes back
                    // to onTransactionDetailResult.
                    transactionDetailLauncher.launch(
                        TransactionClaimDetailActivity.createIntent(this@RewardsClaimActivity, it.transaction),
                        ActivityOptionsCompat.makeCustomAnimation(this@RewardsClaimActivity, R.anim.slide_in_right, R.anim.slide_out_left)
                    )
                }
            }

            return@observeLiveData true
        }

        viewModel.rewardsLiveData.observe(this, EventDispatcher(this, 7))
        viewModel.estimatedFiatValueView.observe(this) {
            binding.tvConfirmFiat.text = it
        }
        // The fee in fiat under the gas field, "--" while there is none.
        viewModel.estimatedFiatValueView.observe(this, ResultDispatcher(this, 7))
        viewModel.estimatedMaticValueView.observe(this) {
            binding.tvConfirmEstimatedFeeValue.text = it
        }
        viewModel.feeCheckStateView.observe(this, ActivityObserver(this, 6))
        viewModel.estimateReadyView.observe(this) {
            // Claim can only be tapped once an estimate is ready.
            binding.wbClaim.isEnabled = it
        }
        viewModel.confirmEnabledView.observe(this) {
            // onInputChanged sets this true for valid input while the estimate is pending, so the
            // spinner shows during debounce and estimation.
            binding.pbEstimateValuesLoading.isVisible = it
        }
        // The input shield is raised with the spinner while the estimate runs.
        viewModel.confirmEnabledView.observe(this, ScreenObserver2(this, 6))
        viewModel.gasFeeTextView.observe(this) {
            logInfo("Gas price input: $it")
        }
        // The estimate's gas price goes into the field, without reporting it back as typed.
        viewModel.gasFeeTextView.observe(this, ScreenCallback(this, 7))
        viewModel.stepStateView.observe(this) {
            // CONFIRMATION applies the end layout, and every other step restores the start layout.
            val constraintSet = if (it == RewardsClaimViewModel.ClaimStep.CONFIRMATION) endConstraintSet else startConstraintSet
            constraintSet.applyTo(binding.clContent)
        }
        viewModel.countdownTextView.observe(this) {
            binding.tvConfirmTimeUp.text = it
        }
        // The confirm button shows the seconds left, and goes when they run out.
        viewModel.countdownTextView.observe(this, DispatchingCallback(this, 7))
        viewModel.claimOperatingView.observe(this) {
            // Spinner and shield show together while claimOperating is true, which the countdown
            // button sets.
            binding.pbClaiming.isVisible = it
            binding.vClaimingShield.isVisible = it
        }
    }

    /**
     * Registered in a property initializer, during construction, which is before STARTED as
     * registerForActivityResult requires.
     */
    private val transactionDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        onTransactionDetailResult(activityResult)
    }

    override fun setupBackButton() {
        super.setupBackButton()
        // Keyboard visibility changes reach onVisibilityChanged; onDestroy undoes this
        // registration.
        KeyboardVisibilityListener.register(this, this)
        (binding.includedHeader.tvTitle as TextView).text = getString(R.string.claim_title_screen)
        viewModel.rewardsRepository.attach(lifecycle)
        // Both sets start from the same current layout.
        startConstraintSet.clone(binding.clContent)
        endConstraintSet.clone(binding.clContent)

        // Confirmation state: the settings block moves below the screen and the confirm block sits under the barrier.
        endConstraintSet.clear(binding.clSettings.id, ConstraintSet.BOTTOM)
        endConstraintSet.clear(binding.clSettings.id, ConstraintSet.TOP)
        endConstraintSet.connect(binding.clSettings.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Each block's vertical anchors are cleared before reconnecting, so no old constraint
        // competes; the confirm block then spans from the barrier to the parent bottom.
        endConstraintSet.clear(binding.clConfirm.id, ConstraintSet.BOTTOM)
        endConstraintSet.clear(binding.clConfirm.id, ConstraintSet.TOP)
        endConstraintSet.connect(binding.clConfirm.id, ConstraintSet.TOP, binding.barrier.id, ConstraintSet.BOTTOM)
        endConstraintSet.connect(binding.clConfirm.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // Ignored unless an estimate is ready: the deadline becomes now plus ESTIMATE_INTERVAL_MS,
        // the step switches to confirmation, and the first updateCountdown tick is posted after
        // TICK_INTERVAL_MS. The keyboard is hidden either way.
        binding.wbClaim.onClick {
            with(viewModel) {
                if (estimateReady.value == true) {
                    cancelCountdown()

                    claimDeadlineMillis = System.currentTimeMillis() + RewardsClaimViewModel.ESTIMATE_INTERVAL_MS
                    stepState.value = RewardsClaimViewModel.ClaimStep.CONFIRMATION
                    cancelCountdown()
                    mainHandler.postDelayed({ updateCountdown() }, RewardsClaimViewModel.TICK_INTERVAL_MS)
                }
            }

            KeyboardVisibilityListener.hideKeyboard(binding.wdifGasprice)
        }

        binding.ivRefresh.onClick {
            viewModel.onClickRefresh()
        }

        binding.wbBack.onClick {
            // Back and Refresh on the confirmation block both return to the input step.
            viewModel.resetToInput()
        }

        binding.wbRefresh.onClick {
            viewModel.resetToInput()
        }

        // Confirming ends the countdown by moving the deadline to now, stops updates, shows the
        // claiming shield, logs the event, and then runs claimRewards on Dispatchers.IO.
        binding.wbCountdown.onClick {
            with(viewModel) {
                claimDeadlineMillis = System.currentTimeMillis()
                cancelCountdown()
                stopUpdates()
                claimOperating.value = true
                Analytics.logEvent("REWARDS_CLAIM_DONE", null)
                launch(Dispatchers.IO) {
                    claimRewards()
                }
            }
        }

        binding.knowMoreButton.onClick {
            viewModel.resultState.value = FeeCheckResult.Pending()
        }
    }

    override fun onActionClicked() {

    }

    // The error popup's Close: the popup goes, and the claim screen stays.
    override fun dismiss() {
        // dismissAllowingStateLoss does not throw if the state is already saved.
        popupManager.currentPopup?.dismissAllowingStateLoss()
    }

    /**
     * The factory creates the error popup carrying the given message.
     */
    override fun newInstance(message: String?): GenericErrorPopupFragment =
        GenericErrorPopupFragment.GenericErrorCallbacks.GenericErrorFactory.create(message)

    override fun onBackPressed() {
        // The view model decides; when it refuses, the screen stays and only a log line is
        // written.
        val canGoBack = viewModel.check()

        if (canGoBack) {
            super.onBackPressed()
        } else {
            logInfo("Viewmodel aborted back button!")
        }
    }

    private fun onTransactionDetailResult(activityResult: ActivityResult) {
        // Only RESULT_OK from the detail screen closes this one, through the base back handling
        // that skips viewModel.check; any other result leaves the claim screen showing.
        val ok = activityResult.resultCode == Activity.RESULT_OK
        if (ok) {
            super.onBackPressed()
        }
    }

    override fun onInputChanged(input: String) {
        // Text equal to the current gas text is ignored, so writing the same value back into the
        // field does not restart estimation.
        val filtered = input.trim().toString()

        if (filtered == viewModel.gasFeeTextView.value) {
            return
        }

        with(viewModel) {
            gasFeeText.value = filtered
            // Empty text becomes "0" so it parses and falls into the non-positive branch. "1.5"
            // gwei becomes 1,500,000,000 wei, "abc" gives null, and "0.0000000001" gwei is 0.1
            // wei, which truncates to 0 and is rejected.
            val safeInput = filtered.ifEmpty { "0" }
            val valueInWei = safeInput.toBigDecimalOrNull()?.let { Convert.toWei(it, Convert.Unit.GWEI).toBigInteger() }

            // Unparsable or non-positive input cancels any pending estimate, clears the estimate
            // values and disables confirming.
            if (valueInWei == null || valueInWei <= BigInteger.ZERO) {
                logger.logDebug("RewardsClaimViewModel", "Null input, ignoring")
                synchronized(inputDebouncer) {
                    inputDebouncer.handler.removeCallbacksAndMessages(null)
                }
                confirmEnabled.value = false
                estimatedValues = null
                estimatedFiatValue.value = null
                estimateReady.value = false
                return
            }

            // Valid input is cached in wei, and the old estimate is invalidated until estimateFees
            // runs again.
            cachedGasFee = valueInWei
            estimateReady.value = false
            estimatedFiatValue.value = null
            confirmEnabled.value = true

            // Restart the pending fee estimation so it only runs once the input settles.
            synchronized(inputDebouncer) {
                // Both branches lock inputDebouncer, so cancelling and rescheduling never
                // interleave.
                inputDebouncer.handler.removeCallbacksAndMessages(null)
                inputDebouncer.handler.postDelayed({ estimateFees() }, inputDebouncer.delayMillis)
            }
        }
    }

    private fun showErrorPopup() {
        // Any popup already added is dismissed and replaced, and the new one is recorded as
        // current. An IllegalStateException from dismiss or show, such as after the state is
        // saved, is logged and the screen carries on.
        val popupHelper = popupManager
        try {
            val currentPopup = popupHelper.currentPopup
            if (currentPopup != null && currentPopup.isAdded) {
                currentPopup.dismiss()
            }
            popupHelper.currentPopup = null
            val popup = newInstance()
            popup.show(popupHelper.fragmentManager, null)
            popupHelper.currentPopup = popup
        } catch (e: IllegalStateException) {
            logger.logError(popupHelper.tag, "popup ignoring exception", e)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // When the keyboard appears, the content scrolls to the bottom after 250 ms.
            binding.svContent.postDelayed({ binding.svContent.fullScroll(View.FOCUS_DOWN) }, 250L)
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only while the screen is resumed, so onInputChanged never runs
        // while it is paused.
        binding.wdifGasprice.setWallaceInputListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding.wdifGasprice.setWallaceInputListener(null)
    }

    companion object {
        /**
         * The intent extra key that onCreate reads the RewardsClaim from.
         */
        const val ARG_INPUT_CLAIM = "arg_input_claim"
    }
}
