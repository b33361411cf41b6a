/*
 * Runs the start-up screen: it plays a Lottie animation and turns the start-up view model's events
 * into navigation, update prompts, a store launch or error popups. The view model is resolved
 * lazily from the activity's own store and read as ProfileAttributes. When the animation ends, the
 * profile start-up work is launched if the model is already ready; otherwise the model is only
 * marked as having finished the animation. Popup answers come back through onPopupAction, which
 * sends more events or launches more start-up work. Events and popups therefore feed each other
 * until a branch opens the next screen and finishes the splash.
 */
package com.zalnera.wallace.presentation.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import app.popup2.BasePopupActivity
import builders.CoroutineBuilders
import com.airbnb.lottie.LottieAnimationView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import com.zalnera.wallace.presentation.onboard.OnboardActivity
import com.zalnera.wallace.presentation.pin.CreatePinActivity
import com.zalnera.wallace.presentation.pin.PinActivity
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import java.util.Objects
import popup.OldMultiPopupAction
import startup.InitProfileCallbacks
import startup.ProfileAttributes
import startup.RewardsResult
import startup.SplashEvent

@SuppressLint("CustomSplashScreen")
class SplashActivity : BasePopupActivity(), OldMultiPopup.PopupListener {

    override val tag = "SplashActivity"

    override val screenName get() = tag

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel = lazy(
        LazyThreadSafetyMode.NONE,
        SplashDependencyProvider(this, SplashViewModelStoreProvider(this))
    )
    /**
     * The first call creates the view model. A model that is not a ProfileAttributes throws
     * ClassCastException.
     */
    private fun getViewModel() = viewModel.value as ProfileAttributes

    /**
     * Both halves refer to the same LottieAnimationView, the layout root; setupBackButton reads
     * second, so onCreate must have assigned it first.
     */
    private lateinit var binding : Pair<LottieAnimationView, LottieAnimationView>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        Objects.requireNonNull(view, "rootView")
        // The inflated root itself must be the animation view, or this cast throws.
        val animationView = view as LottieAnimationView
        binding = Pair(animationView, animationView)

        setContentView(animationView)
    }

    override fun setupBackButton() {
        super.setupBackButton()
        // Continues the startup flow once the splash animation ends
        binding.second.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                val model = getViewModel()
                // When the model is not yet ready, this listener only sets the flag and does not
                // start the profile work.
                if (model.isStartupReady) {
                    CoroutineBuilders.launch(model, block = InitProfileCallbacks(model, null))
                } else {
                    model.isAnimationFinished = true
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    /**
     * Every event type is handled on arrival, and the handler returns true after each of them.
     */
    override fun onContentReady() {
        observeLiveData(
            liveEvent = getViewModel().events
        ) { event ->
            when (event) {
                is SplashEvent.GoToOnboarding -> {
                    // Each navigation branch finishes the splash after starting the next screen
                    // with a fade, so the splash leaves the back stack.
                    startActivityWithFade(Intent(this, OnboardActivity::class.java))
                    finish()
                }
                is SplashEvent.GoToCreatePin -> {
                    startActivityWithFade(Intent(this, CreatePinActivity::class.java))
                    finish()
                }
                is SplashEvent.GoToPin -> {
                    val intent = Intent(this, PinActivity::class.java)
                    // The PIN screen receives its mode as the ordinal of ACCESS, keyed by the
                    // enum's class name.
                    intent.putExtra(
                        PinConfigurationType::class.java.name,
                        PinConfigurationType.ACCESS.ordinal
                    )
                    startActivityWithFade(intent)
                    finish()
                }
                is SplashEvent.UpdateMandatory -> {
                    // Both update popups pass this activity as listener, so the user's choice
                    // comes back to onPopupAction with the matching path.
                    showPopup(
                        popupPath = OldMultiPopupAction.PopupPath.UPDATE_MANDATORY_TYPE,
                        popupListener = this
                    )
                }
                is SplashEvent.UpdateRecommended -> {
                    showPopup(
                        popupPath = OldMultiPopupAction.PopupPath.UPDATE_RECOMMENDED_TYPE,
                        popupListener = this
                    )
                }
                is SplashEvent.OpenStore -> {
                    // The market scheme is tried first. If no activity takes it, the web store
                    // page is tried. If that also fails, a retryable error popup is shown, and the
                    // splash finishes only after a successful start.
                    val uri = Uri.parse("market://details?id=$packageName")
                    val marketIntent = Intent(Intent.ACTION_VIEW, uri)
                    if (tryStartActivity(marketIntent)) {
                        finish()
                    } else {
                        logger.logDebug(tag, "Failed to open $uri, trying play store")
                        val generalUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        val generalIntent = Intent(Intent.ACTION_VIEW, generalUri)
                        if (tryStartActivity(generalIntent)) {
                            finish()
                        } else {
                            logger.logError(tag, "Failed to open $generalUri after $uri")
                            val genericException = WException(
                                code = WException.Code.ERROR_WITH_RETRY,
                                errorMsg = getString(R.string.popup_store_open_update_error)
                            )
                            handleError(genericException, this)
                        }
                    }
                }
                is SplashEvent.ShowMessage -> {
                    // The message id carried by the event becomes the text of a retryable error.
                    val genericException = WException(
                        code = WException.Code.ERROR_WITH_RETRY,
                        errorMsg = getString(event.messageId)
                    )
                    handleError(genericException, this)
                }
                is SplashEvent.ShowError -> {
                    // Errors from the model go straight to handleError with this activity as
                    // listener, so their popups also report back through onPopupAction.
                    handleError(event.exception, this)
                }
            }
            true
        }
    }

    override fun onPopupAction(
        action: OldMultiPopup.Action,
        bundle: Bundle?,
        popupPath: OldMultiPopupAction.PopupPath
    ) {
        when (popupPath) {
            OldMultiPopupAction.PopupPath.UPDATE_MANDATORY_TYPE -> {
                // Dismissing the mandatory update popup goes on to the PIN screen; any other
                // action opens the store.
                if (action == OldMultiPopup.Action.DISMISS) {
                    getViewModel().events.send(SplashEvent.GoToPin())
                } else {
                    getViewModel().events.send(SplashEvent.OpenStore())
                }
            }
            OldMultiPopupAction.PopupPath.UPDATE_RECOMMENDED_TYPE -> {
                // Only the right button opens the store; putting the recommended update off goes
                // on to the PIN, or to its creation, as a start without one does.
                if (action == OldMultiPopup.Action.RIGHT_PRESS) {
                    getViewModel().events.send(SplashEvent.OpenStore())
                } else {
                    val model = getViewModel()
                    CoroutineBuilders.launch(model, block = RewardsResult(model, null))
                }
            }
            OldMultiPopupAction.PopupPath.GENERIC_EXCEPTION -> {
                // A start-up error's popup (its Retry or Close, or its dismissal) tries the
                // start-up again: the splash has nothing else to go on with.
                getViewModel().retryStartup()
            }
            // After the rewards introduction popup, the same RewardsResult work runs as when the
            // recommended update is put off.
            OldMultiPopupAction.PopupPath.REWARDS_FEATURE_INTRODUCTION -> {
                val model = getViewModel()
                CoroutineBuilders.launch(model, block = RewardsResult(model, null))
            }
            else -> { /* NOOP */}
        }
    }

    /**
     * Starts the intent with the platform fade-in and fade-out animations passed as activity
     * options.
     */
    private fun startActivityWithFade(intent: Intent) {
        startActivity(
            intent,
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            ).toBundle()
        )
    }
}
