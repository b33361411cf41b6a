/*
 * Lets the user enter a recovery phrase and checks it before either importing a wallet or
 * recovering the PIN, depending on the configuration type passed to the view model. Each text
 * change runs the phrase through web3j's mnemonic check and stores the outcome in the view model's
 * LiveData, which drives the error message and whether the continue button is clickable. On click,
 * the trimmed phrase is looked up among the values of the stored crypto preferences, and the
 * resulting ValidateEvent is posted to the events LiveData observed in observeEvents. A result
 * from a launched screen can close this one with RESULT_OK.
 */
package com.zalnera.wallace.presentation.wallet.load

import android.os.Bundle
import base.BaseActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MnemonicConfigurationType
import com.zalnera.wallace.databinding.ActivityValidateMnemonicBinding
import com.zalnera.wallace.presentation.widget.WallaceInputField
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.callbacks.ScreenDispatcher
import app.dispatch.ResultDispatcher
import org.web3j.crypto.MnemonicUtils as MnemonicValidator
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import intents.IntentExtras as ProfileAttributes
import app.wallet.load.CreateWalletViewModel
import app.wallet.load.ValidateEvent

/**
 * Also acts as the input field's listener, so onTextChanged below is called for every edit of the
 * phrase field.
 */
class ValidateMnemonicActivity : BaseActivity(), WallaceInputField.InputListener {

    lateinit var binding: ActivityValidateMnemonicBinding

    /**
     * The view model gets the wallet name extra, or an empty name, plus the configuration type,
     * which falls back to VALIDATE when there is no intent or no valid ordinal.
     */
    private val viewModel: CreateWalletViewModel by viewModel {
        parametersOf(intent?.getStringExtra("wallet_name_arg") ?: "", intent?.let {
            // The extra holds the enum ordinal, -1 when absent
            ProfileAttributes.getEnumExtra(MnemonicConfigurationType::class.java, it, -1)
                .takeUnless { ordinal -> ordinal.toInt() == -1 }
                ?.let { ordinal -> MnemonicConfigurationType::class.java.enumConstants[ordinal.toInt()] }
        } ?: MnemonicConfigurationType.VALIDATE)
    }

    override val screenName = "ValidateMnemonicActivity"

    val resultLauncher =
        registerForActivityResult(StartActivityContract()) { result ->
            when (result.resultCode) {
                // Only the CALLBACK result code reads the KEY_RESULT int; any other code yields
                // null, so it can never match SUCCESS.
                PopupCode.CALLBACK -> result.data?.extras?.getInt(PopupBundlesKeys.KEY_RESULT)
                else -> null
            }.let {
                // The caller (the wallet name screen) is told that the wallet was imported.
                if (it == PopupResultCode.SUCCESS) { setResult(RESULT_OK); finish() }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValidateMnemonicBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun observeEvents() {
        // ValidateEventHandler: a new phrase goes on to picking its accounts, a known one
        // recovering the PIN to creating a new PIN; the other outcomes show their popups.
        viewModel.events.observe(this, ScreenDispatcher(this, 12))
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        // Any configuration type other than the two handled here leaves the title blank.
        viewModel.mnemonicConfigurationType.observe(this) {
            binding.tvTitle.text = when (it) {
                MnemonicConfigurationType.VALIDATE -> {
                    getString(R.string.import_wallet)
                }
                MnemonicConfigurationType.VALIDATE_TO_RECOVER_PIN -> {
                    getString(R.string.action_remember_pin_title)
                }
                else -> { "" }
            }
        }
        // Also labels the button "Reset PIN" when the phrase recovers the PIN.
        viewModel.mnemonicConfigurationType.observe(this, ResultDispatcher(this, 14))
        // The button is clickable only while isLoading is true, which onTextChanged sets only for
        // a phrase that passes validation.
        viewModel.isLoading.observe(this) {
            binding.wbContinue.isClickable = it
        }
        // isValid is true when the phrase fails validation, so a true value shows the error and a
        // false value clears it.
        viewModel.isValid.observe(this) {
            binding.wfWalletMnemonic.setError(if (it) R.string.import_mnemonic_error_message else null)
        }

        binding.wfWalletMnemonic.setWallaceInputListener(this)
        // The scroll target is read from the button's y position each time the field gets focus,
        // not once at setup.
        binding.wfWalletMnemonic.setScrollOnFocus(binding.svContent) {
            binding.wbContinue.y.toInt()
        }
        binding.wbContinue.onClick {
            if (viewModel.isLoading.value == true) {
                // Every stored preference value is compared as an exact string with the phrase, so
                // a phrase with different spacing between its words does not match.
                val wallets = viewModel.repository.cryptoPreferences.preferences.all as MutableMap<String, String>
                // In VALIDATE mode an unknown phrase leads to Success and a known one to
                // AlreadyImported. In recovery mode the checks are reversed: a known phrase needs
                // a new PIN, and an unknown one gives NotExistInApp.
                when (viewModel.mnemonicConfigurationType.value) {
                    MnemonicConfigurationType.VALIDATE -> {
                        if (!wallets.containsValue(viewModel.mnemonicInput)) {
                            viewModel.events.value = ValidateEvent.Success(
                                viewModel.walletName,
                                viewModel.mnemonicInput
                            )
                        } else {
                            viewModel.events.value = ValidateEvent.AlreadyImported()
                        }
                    }
                    MnemonicConfigurationType.VALIDATE_TO_RECOVER_PIN -> {
                        if (wallets.containsValue(viewModel.mnemonicInput)) {
                            viewModel.events.value = ValidateEvent.CreatePinRequired()
                        } else {
                            viewModel.events.value = ValidateEvent.NotExistInApp()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun setupViews() {}

    override fun onTextChanged(textInput: String) {
        // Only leading and trailing whitespace is removed, so "  a b  " becomes "a b" while the
        // spaces between words stay.
        val input = textInput.trimStart().trimEnd()
        // isValid and isLoading are always set to opposite values, and mnemonicInput keeps the
        // phrase only when it is valid, so an invalid edit clears the previously stored phrase.
        viewModel.isValid.value = !MnemonicValidator.validateMnemonic(input)
        viewModel.isLoading.value = MnemonicValidator.validateMnemonic(input)
        viewModel.mnemonicInput = if (MnemonicValidator.validateMnemonic(input)) input else ""
    }
}
