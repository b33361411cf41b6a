/*
 * PIN keypad screen that sends each key press to PinViewModel as a digit, or as null for delete,
 * and redraws four PIN circles. The view model is built lazily through Koin with a
 * PinConfigurationType read from the launching intent, and CREATE is used when none is given.
 * Observers on screenState and pinState drive the screen, and the companion helpers recolour the
 * circles and shake their container. The binding and circle lists are lateinit, so anything that
 * reads them has to wait until onCreate has assigned them.
 */
package com.zalnera.wallace.presentation.pin

import android.content.ComponentCallbacks
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import app.annotations.KoinViewModelResolver
import app.callbacks.DispatchingObserver
import app.callbacks.ScreenObserver
import org.koin.core.parameter.parametersOf
import viewmodel.ViewStoreHolder
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import intents.IntentExtras
import hb.setOnClick as setOnViewClickListener
import app.ui.binding.PinBinding as ActivityPinBinding
import app.popup2.BaseActivity
import app.logging.Analytics as AnalyticsManager
import app.pin.PinEvent
import app.pin.PinViewModel
import app.pin.PinAnimationListener as ShakeAnimationListener

class PinActivity : BaseActivity() {

    companion object {
        const val START_INDEX: Int = 0

        @JvmStatic
        fun updateCircles(activity: PinActivity, error: Boolean) {
            //filled circles
            activity.mFilledCircles.forEach { view ->
                val drawableId = if (error) {
                    R.drawable.ic_pin_full_error_digit
                } else {
                    R.drawable.ic_pin_full_digit
                }
                view.setImageDrawable(ContextCompat.getDrawable(activity, drawableId))
            }

            //empty circles
            activity.mEmptyCitcles.forEach { view ->
                val drawableId = if (error) {
                    R.drawable.ic_pin_empty_error_digit
                } else {
                    R.drawable.ic_pin_empty_digit
                }

                view.setImageDrawable(ContextCompat.getDrawable(activity, drawableId))
            }

        }

        @JvmStatic
        fun shakeView(activity: PinActivity) {
            // A new shake animation is loaded on each call, and its listener gets this activity.
            val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
            shake.setAnimationListener(ShakeAnimationListener(activity))
            activity.binding.clCirclesContainer.startAnimation(shake)
        }

    }

    /**
     * These are the filled circles for PIN positions one to four, in that order, and updateCircles
     * reads them by position.
     */
    lateinit var mFilledCircles: List<ImageView>
    private lateinit var mEmptyCitcles: List<ImageView>
    lateinit var binding: ActivityPinBinding
    private val screenTag: String = "PinActivity"

    // Set by the PIN state observer (ScreenObserver) in the modes opened from the wallet menu.
    @JvmField
    var backButtonVisible = false


    /**
     * NONE skips synchronization, so this property must only be read from one thread.
     */
    val viewModel: PinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinViewModelResolver.getViewModel(
            this,
            PinViewModel::class,
            ViewModelStoreFactory(this),
            {
                // the configuration type travels in the intent as an enum ordinal, -1 when absent
                val intent: Intent? = getIntent()
                val type = if (intent != null) {
                    // The stored ordinal picks the enum constant: for example 1 gives
                    // enumConstants[1], while -1 (the extra is missing) falls through to CREATE.
                    IntentExtras.getEnumExtra(PinConfigurationType::class.java, intent, -1).toInt()
                        .takeIf { it != -1 }
                        ?.let { PinConfigurationType::class.java.enumConstants[it] }
                        ?: PinConfigurationType.CREATE
                } else {
                    PinConfigurationType.CREATE
                }
                // The chosen type becomes the Koin parameter used to build the view model.
                parametersOf(type)
            })
    }

    // A key's text is its digit; the delete key sends null.
    private val digitClickListener = android.view.View.OnClickListener { key ->
        viewModel.onDigitClicked(if (key.id == com.zalnera.wallace.R.id.tv_delete) null else (key as android.widget.TextView).text.toString())
    }

    // The PIN recovery's screens close the whole task themselves (CreatePinEventHandler), so the
    // result needs no handling here.
    val resultLauncher = registerForActivityResult(StartActivityForResult()) { }

    override fun observeViewModel() = with(viewModel) {
        screenState.observe(this@PinActivity, DispatchingObserver(this@PinActivity, 3))
    }

    override fun initViews() {
        super.initViews()

        with(viewModel) {
            // pinState is observed here, while screenState is observed in observeViewModel.
            pinState.observe(this@PinActivity, ScreenObserver(this@PinActivity, 4))
        }

        with(binding.keyboardPinLayout) {
            // The delete key shares the digit listener, which turns its id into a null digit.
            arrayOf(tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvDelete).toList()
                .forEach { it.setOnClickListener(digitClickListener) }
        }

        with(binding.keyboardPinLayout.tvForgotPinButton) {
            // This button and the reset button below do the same thing: log the same analytics
            // event and post ValidateMnemonic to navigationEvent.
            setOnViewClickListener {
                AnalyticsManager.logEvent("ONBOARDING_FORGOT_PIN", null)
                viewModel.navigationEvent.value = PinEvent.ValidateMnemonic()
            }
        }
        with(binding.tvResetPinButton) {
            setOnViewClickListener {
                AnalyticsManager.logEvent("ONBOARDING_FORGOT_PIN", null)
                viewModel.navigationEvent.value = PinEvent.ValidateMnemonic()
            }
        }
    }

    fun setKeyboardEnabled(enabled: Boolean) {
        with(binding.keyboardPinLayout) {
            // These are the same eleven keys wired in initViews. When disabled they are dimmed to
            // half opacity and stop taking clicks and focus.
            arrayOf(tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvDelete).toList()
                .forEach {
                    it.alpha = if (enabled) 1f else 0.5f
                    it.isClickable = enabled
                    it.isFocusable = enabled
                }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and bound before setContentView, so binding
        // points at the same view tree that is shown.
        val mainView = layoutInflater.inflate(R.layout.activity_pin, null, false)
        binding = ActivityPinBinding.bind(mainView)
        setContentView(mainView)


        // The array order sets each circle's digit position, and the empty list below follows the
        // same order.
        val filledCirclesList =
            arrayOf(binding.ivDigitOneFilled, binding.ivDigitTwoFilled, binding.ivDigitThreeFilled, binding.ivDigitFourFilled)
        mFilledCircles = filledCirclesList.toList()

        val emptyCirclesList =
            arrayOf(binding.ivDigitOne, binding.ivDigitTwo, binding.ivDigitThree, binding.ivDigitFour)
        mEmptyCitcles = emptyCirclesList.toList()
    }

    override val screenName: String
        get() = screenTag

}

/**
 * The callbacks object has to be a ViewModelStoreOwner, or the hard cast throws. A saved-state
 * owner is optional and is passed as null when callbacks is not one.
 */
class ViewModelStoreFactory(private val callbacks: ComponentCallbacks) : () -> ViewStoreHolder {
    override fun invoke(): ViewStoreHolder {
        val storeOwner = callbacks as ViewModelStoreOwner
        val owner = callbacks as? SavedStateRegistryOwner
        val store = storeOwner.viewModelStore
        return ViewStoreHolder(store, owner)
    }
}
