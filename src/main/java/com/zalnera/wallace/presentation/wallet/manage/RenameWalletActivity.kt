package com.zalnera.wallace.presentation.wallet.manage

import android.content.Intent
import android.os.Bundle
import app.callbacks.ActivityObserver
import app.callbacks.ScreenCallback
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver2
import app.popup2.BasePopupActivity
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
        const val DEFAULT_FLAG = 0
    }

    override val screenName: String = "RenameWalletActivity"

    val viewModel by viewModel<RenameWalletViewModel>()

    lateinit var binding: ActivityRenameWalletBinding

    override fun onContentReady() {
        // The wallet's name goes into the title and the field; the input listener is attached
        // after it, so only the user's typing renames the wallet.
        viewModel.mainWallet.observe(this, ActivityObserver(this, 13))

        // The header shows the wallet's balance, with its progress bar while it loads.
        viewModel.balanceState.observe(this, ScreenDispatcher(this, 13))

        // The main wallet's id loads the wallet, once and on each change.
        viewModel.walletIdState.observe(this, ScreenObserver2(this, 12))

        // Each error has its message: the size, an empty name, a name already used; none clears it.
        viewModel.nameError.observe(this, ScreenCallback(this, 14))
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true

        viewModel.balanceRepository.createWatchdog(lifecycle)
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

    @JvmField val inputListener =
        object : WallaceInputField.InputListener {
            override fun onTextChanged(text: String) {
                viewModel.apply {
                    if (text.trim().isEmpty()) {
                        nameError.value = RenameWalletViewModel.NameValidationError.EMPTY
                    } else {
                        launch { changeWalletName(newName = text.trim()) }
                    }
                }
            }

            override fun onActionClicked() {
            }
        }
}
