package com.zalnera.wallace.presentation.wallet.create

import android.content.Intent
import android.os.Bundle

import app.popup2.BasePopupActivity

import clicks.onClickWithInterval

import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MethodName
import com.zalnera.wallace.presentation.widget.WallaceInputField

import app.result.contracts.StartActivityContract

import databinding.ActivityNameWalletBinding

import extras.readOrdinal

import keyboard.onImeDone

import app.logging.Analytics
import app.logging.KeyboardVisibilityListener

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import l5.NameWalletViewModel
import walletname.WalletNameEvent

class NameWalletActivity : BasePopupActivity(), WallaceInputField.InputListener {

    override val tag = "NameWalletActivity"

    lateinit var binding: ActivityNameWalletBinding

    // The method name arrives as an ordinal extra; CREATE when it is missing
    val viewModel: NameWalletViewModel by viewModel {
        val methodName = intent?.let {
            val ordinal = readOrdinal(MethodName::class.java, it, -1).toInt()
            if (ordinal != -1) MethodName::class.java.enumConstants[ordinal] else null
        } ?: MethodName.CREATE
        parametersOf(methodName)
    }

    /**
     * Only RESULT_OK is passed up. A cancelled creation leaves this screen open so the name can
     * still be edited.
     */
    val createResultLauncher = registerForActivityResult(StartActivityContract()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onContentReady() {
        // Create hands the name on under "wallet_name_arg"; Rename needs no further screen and
        // closes at once.
        viewModel.events.observe(this) { event ->
            when (event) {
                is WalletNameEvent.Create -> createResultLauncher.launch(
                    Intent(this, CreationActivity::class.java).putExtra("wallet_name_arg", event.walletName)
                )
                is WalletNameEvent.Rename -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()

        binding.root.onClickWithInterval { KeyboardVisibilityListener.hideKeyboard(it) }

        animateExit = true

        binding.wfWalletName.setWallaceInputListener(this)
        // Pressing done goes through the same click path, so the same validity checks apply.
        binding.wfWalletName.binding.inputFieldEdittext.onImeDone(true) {
            binding.wbContinue.performClick()
        }
        // Keeps the continue button in view while typing
        binding.wfWalletName.bindScrollView(binding.svContent) {
            binding.wbContinue.y.toInt()
        }

        viewModel.isNameValid.observe(this) {
            binding.wbContinue.isEnabled = it
        }

        // This shares the message area with the length check below. Whichever observer emits last
        // decides what is shown.
        viewModel.isNameTaken.observe(this) {
            if (it) {
                binding.wfWalletName.setErrorMessage(getString(R.string.wallet_name_taken))
            } else {
                binding.wfWalletName.resetMessage()
            }
        }

        viewModel.isNameLengthInvalid.observe(this) {
            if (it) {
                binding.wfWalletName.setErrorMessage(getString(R.string.wallet_name_input_invalid))
            } else {
                binding.wfWalletName.resetMessage()
            }
        }

        binding.wbContinue.onClickWithInterval {
            // The checks run again at tap time, so a whitespace-only name is never submitted.
            // Analytics fires once per accepted submit.
            val submitted = if (viewModel.isNameValid.value == true && !viewModel.walletName.isBlank()) {
                Analytics.track("WALLET_SET_NAME", null)
                // Any method other than CREATE is handled as a rename.
                if (viewModel.methodName == MethodName.CREATE) {
                    viewModel.events.value = WalletNameEvent.Create(viewModel.walletName)
                } else {
                    viewModel.events.value = WalletNameEvent.Rename(viewModel.walletName)
                }
                true
            } else false
            // The keyboard is hidden only on an accepted submit, so a rejected tap leaves typing
            // undisturbed.
            if (submitted) {
                KeyboardVisibilityListener.hideKeyboard(binding.wbContinue)
            }
        }
    }

    override fun setupExtras() { }

    override fun onTextChanged(text: String) {
        // Trimming keeps surrounding spaces from making a name look new. The taken flag is cleared
        // first so an old error does not linger while the check runs.
        val inputName = text.trim()
        viewModel.isNameTaken.value = false
        viewModel.checkIfWalletExists(inputName)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityNameWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
