package com.zalnera.wallace.presentation.wallet.manage

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.presentation.widget.WallaceInputField
import databinding.ActivityRenameWalletBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.manage.RenameWalletViewModel

/**
 * Popup screen for renaming the main wallet. When an action was taken, it is reported back to the
 * caller as the activity result.
 */
class RenameWalletActivity : BasePopupActivity() {

    companion object {
        /**
         * Marks "no message". Android never issues zero as a resource id, so it cannot clash with
         * a real string.
         */
        private const val DEFAULT_FLAG = 0
    }

    override val screenName: String = "RenameWalletActivity"

    private val viewModel by viewModel<RenameWalletViewModel>()

    private lateinit var binding: ActivityRenameWalletBinding

    override fun onContentReady() {
        viewModel.mainWallet.observe(
            this,
        ) { wallet ->
            binding.wfEditName.setText(
                wallet?.name.orEmpty(),
                TextView.BufferType.EDITABLE,
            )
        }

        viewModel.balanceState.observe(
            this,
        ) { balanceState ->
            binding.walletMenuToolbar.walletAmount.text =
                "${balanceState.formattedBalance} ${balanceState.symbol}"
            // The first $ is a literal sign and the second opens the template, so this reads like
            // "$12.50 USD".
            binding.walletMenuToolbar.walletFiatAmount.text =
                "$${balanceState.formattedFiatBalance} ${balanceState.fiatSymbol}"
        }

        viewModel.walletIdState.observe(
            this,
        ) { wallet ->
            binding.walletMenuToolbar.walletIdAmount.text = wallet.abbrId()
        }

        viewModel.nameError.observe(
            this,
        ) { error ->
            val errorMessageRes =
                when (error) {
                    RenameWalletViewModel.NameValidationError.EMPTY -> R.string.error_empty_wallet_name
                    RenameWalletViewModel.NameValidationError.ALREADY_EXISTS -> R.string.error_already_existing_wallet_name
                    else -> DEFAULT_FLAG
                }
            // Any other error value keeps the current error text rather than clearing it.
            if (errorMessageRes != DEFAULT_FLAG) {
                binding.wfEditName.textError =
                    getString(errorMessageRes)
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true

        viewModel.balanceRepository.attach(lifecycle)
    }

    override fun onBackPressed() {
        // With no action, no result is set, so the caller gets the default cancelled result.
        viewModel.action?.let { action ->
            Intent().apply {
                // The action is sent as its ordinal under the enum's class name. Reordering
                // ManageWalletAction changes what callers decode.
                putExtra(ManageWalletAction::class.java.name, action.ordinal)
                setResult(RESULT_OK, this)
            }
        }
        // The result has to be set before super finishes the activity, or it is not delivered.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so any access before this line throws.
        binding = ActivityRenameWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private val inputListener =
        object : WallaceInputField.InputListener {
            override fun onTextSubmitted(text: String) {
                viewModel.apply {
                    if (text.trim().isEmpty()) {
                        nameError.value = RenameWalletViewModel.NameValidationError.EMPTY
                    } else {
                        launch { changeWalletName(newName = text.trim()) }
                    }
                }
            }

            override fun onActionDone() {
            }
        }
}
