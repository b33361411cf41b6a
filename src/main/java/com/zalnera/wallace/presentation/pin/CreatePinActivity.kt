/*
 * Screen where the user types a new PIN twice, configured by an enum extra that selects create or
 * reset mode. Each edit in either field sends both texts to the view model. The view model's
 * LiveData then drives the continue button's enabled state, the error text and the header title. A
 * continue tap, or keyboard "done" on the second field, is forwarded to the view model. A keyboard
 * visibility listener registered during setup toggles the title in reset mode and is removed in
 * onDestroy.
 */
package com.zalnera.wallace.presentation.pin

import android.os.Bundle
import android.view.View
import app.popup2.BasePopupActivity
import app.popup2.HideKeyboardAction
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.CreatePinConfigurationType
import com.zalnera.wallace.presentation.widget.WallacePassword
import databinding.ActivityCreatePinBinding
import util.getExtra as getEnumExtra
import keyboard.onImeDone as setImeDoneAction
import app.util.ScrollOnFocusListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.setOnClick as inactiveClick
import app.callbacks.ScreenCallback
import app.callbacks.ScreenObserver2
import app.logging.KeyboardVisibilityListener
import app.pin.CreatePinViewModel

class CreatePinActivity : BasePopupActivity(), KeyboardVisibilityListener.KeyboardCallback,
    WallacePassword.FieldChangeListener {

    /**
     * Assigned in onCreate; any access before that throws, so the later setup and observers depend
     * on onCreate having run.
     */
    lateinit var binding: ActivityCreatePinBinding

    override val screenName: String = "CreatePinActivity"

    /**
     * A missing intent or extra falls back to CREATE, so the view model is always built with a
     * configuration type.
     */
    val viewModel: CreatePinViewModel by viewModel {
        parametersOf(intent?.getEnumExtra<CreatePinConfigurationType>() ?: CreatePinConfigurationType.CREATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePinBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupBackButton() {
        super.setupBackButton()
        KeyboardVisibilityListener.register(this, this)
        binding.root.inactiveClick(HideKeyboardAction(this))

        binding.includedHeader.tvDescription.text = getString(R.string.pin_create_code_title_label)

        listOf(binding.wpFirst, binding.wpSecond).forEach {
            it.setFieldChangeListener(this)
            // The scroll helper gets the continue button's y, read again on each call and
            // truncated to an Int.
            it.mEditText.onFocusChangeListener =
                ScrollOnFocusListener(binding.svContent) { binding.wbContinue.y.toInt() }
        }

        binding.wpFirst.focusNextOnImeAction { binding.wpSecond.requestFocus() }
        // Pressing "done" on the second field acts like tapping continue
        binding.wpSecond.mEditText.setImeDoneAction(true) { binding.wbContinue.performClick() }
        binding.wbContinue.inactiveClick { viewModel.onContinueClick() }
    }

    /**
     * Only in RESET mode does the title follow the keyboard: hidden while open, shown when closed.
     * In CREATE mode the observer in onContentReady sets it to GONE.
     */
    override fun onVisibilityChanged(open: Boolean) {
        if (viewModel.configurationType.value == CreatePinConfigurationType.RESET) {
            binding.includedHeader.tvTitle.visibility = if (open) View.GONE else View.VISIBLE
        }
    }

    /**
     * currentValue is ignored; both fields are read fresh so the view model always gets the full
     * pair, whichever field changed.
     */
    override fun onFieldChanged(currentValue: String) {
        viewModel.updatePins(
            binding.wpFirst.getText(),
            binding.wpSecond.getText()
        )
    }

    override fun onContentReady() {
        viewModel.configurationType.observe(this) { type ->
            binding.includedHeader.tvTitle.visibility =
                if (type == CreatePinConfigurationType.RESET) View.VISIBLE else View.GONE
        }
        // Hides the back button while a first PIN is created, shows it for a reset.
        viewModel.configurationType.observe(this, ScreenObserver2(this, 4))
        // CreatePinEventHandler opens the method choice after a new PIN, the main screen after a
        // reset one.
        viewModel.events.observe(this, ScreenCallback(this, 4))
        viewModel.continueEnabled.observe(this) { enabled ->
            binding.wbContinue.isEnabled = enabled
        }
        // A null resource id clears the error text; a non-null id is resolved to its string.
        viewModel.pinStatus.observe(this) { errorRes ->
            binding.tvErrorMessage.text = errorRes?.let { getString(it) }
        }
    }

    /**
     * Drops the keyboard visibility registration made in setupBackButton.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardVisibilityListener.unregisterAll()
    }
}
