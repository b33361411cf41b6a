/*
 * Lets the user type a wallet name and then sends it on, with the wallet method read from the
 * launching intent and resolved once, when the view model is built. Each edit reaches the view
 * model through onTextChanged, and its isNameValid, isNameTaken and isNameLengthInvalid live data
 * drive the continue button and the field's error. Continue puts a Generate or Validate event
 * holding the name on the view model's events, which onContentReady observes. When a screen
 * started through createResultLauncher returns RESULT_OK, this screen returns RESULT_OK with
 * RECENT_ADDED_WALLET and closes.
 */
package com.zalnera.wallace.presentation.wallet.create

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.popup2.BasePopupActivity

import app.util.setOnClick as onClickWithInterval
import app.wiring.CallbackAdapter

import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.MethodName
import com.zalnera.wallace.presentation.widget.WallaceInputField

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract

import databinding.ActivityNameWalletBinding

import intents.readIntExtra as readOrdinal

import keyboard.onImeDone

import app.logging.Analytics
import app.logging.KeyboardVisibilityListener

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import l5.NameWalletViewModel
import l5.RewardsResult
import l5.onWalletNameChange

class NameWalletActivity : BasePopupActivity(), WallaceInputField.InputListener {

    override val tag = "NameWalletActivity"

    lateinit var binding: ActivityNameWalletBinding

    // The method name arrives as an ordinal extra; CREATE when it is missing
    val viewModel: NameWalletViewModel by viewModel {
        val methodName = intent?.let {
            // The -1 default marks a missing extra. Any other value indexes the declared
            // constants, so 1 picks the second constant of MethodName.
            val ordinal = readOrdinal(MethodName::class.java, it, -1).toInt()
            if (ordinal != -1) MethodName::class.java.enumConstants[ordinal] else null
        } ?: MethodName.CREATE
        // The resolved method is passed to the view model's construction, so the view model keeps
        // one method for its whole life.
        parametersOf(methodName)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Results other than RESULT_OK are ignored, and this screen stays open.
     */
    val createResultLauncher = registerForActivityResult(StartActivityContract()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The wallet list records the new wallet and reloads (DispatchingCallback kind 2).
            setResult(RESULT_OK, Intent().putExtra(ManageWalletAction::class.java.name, ManageWalletAction.RECENT_ADDED_WALLET.ordinal))
            finish()
        }
    }

    override fun onContentReady() {
        // NameWalletEventHandler hands the name on under "wallet_name_arg": a new wallet goes on
        // to its new mnemonic, an imported one to entering its mnemonic.
        viewModel.events.observe(this, CallbackAdapter(this, 11))
    }

    override fun setupBackButton() {
        super.setupBackButton()

        binding.root.onClickWithInterval { KeyboardVisibilityListener.hideKeyboard(it) }

        animateExit = true

        binding.wfWalletName.setWallaceInputListener(this)
        // The keyboard's done action clicks continue, so a submit from the keyboard goes through
        // the same checks as a tap.
        binding.wfWalletName.binding.inputFieldEdittext.onImeDone(true) {
            binding.wbContinue.performClick()
        }
        // Keeps the continue button in view while typing
        binding.wfWalletName.setScrollOnFocus(binding.svContent) {
            // The button's y is read only when focus arrives, so the scroll uses the layout's
            // position at that moment.
            binding.wbContinue.y.toInt()
        }

        viewModel.isNameValid.observe(this) {
            binding.wbContinue.isEnabled = it
        }

        // This observer and the length observer below both write the same error. Whichever emits
        // last decides, so a false from one clears an error the other set.
        viewModel.isNameTaken.observe(this) {
            if (it) {
                binding.wfWalletName.setError(getString(R.string.wallet_name_taken))
            } else {
                binding.wfWalletName.setError(null as String?)
            }
        }

        viewModel.isNameLengthInvalid.observe(this) {
            if (it) {
                binding.wfWalletName.setError(getString(R.string.wallet_name_input_invalid))
            } else {
                binding.wfWalletName.setError(null as String?)
            }
        }

        binding.wbContinue.onClickWithInterval {
            // A null isNameValid counts as invalid. A valid state is still refused when the stored
            // name is blank.
            val submitted = if (viewModel.isNameValid.value == true && !viewModel.walletName.isBlank()) {
                Analytics.track("WALLET_SET_NAME", null)
                // Any method other than CREATE imports the wallet.
                if (viewModel.methodName == MethodName.CREATE) {
                    viewModel.events.value = RewardsResult.Generate(viewModel.walletName)
                } else {
                    viewModel.events.value = RewardsResult.Validate(viewModel.walletName)
                }
                true
            } else false
            // The keyboard is hidden only on a submit, so a rejected tap leaves it up for
            // correcting the name.
            if (submitted) {
                KeyboardVisibilityListener.hideKeyboard(binding.wbContinue)
            }
        }
    }

    override fun onTextChanged(text: String) {
        // Surrounding spaces are dropped, so "  Savings " reaches the view model as "Savings".
        val inputName = text.trim()
        // Reset before the change is reported, so a taken error clears on every edit and the view
        // model can raise it again for the new name.
        viewModel.isNameTaken.value = false
        viewModel.onWalletNameChange(inputName)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setupBackButton reads binding, so it must run after this assignment, because reading a
        // lateinit before it is set throws.
        binding = ActivityNameWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * The screen that names a new wallet for the method chosen (create or import); the
         * method travels as its ordinal under the enum's class name.
         */
        fun newIntent(context: Context, methodName: MethodName): Intent =
            Intent(context, NameWalletActivity::class.java)
                .putExtra(MethodName::class.java.name, methodName.ordinal)
    }
}
