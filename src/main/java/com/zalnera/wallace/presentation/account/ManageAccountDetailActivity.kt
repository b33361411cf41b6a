/*
 * Shows one account's details in a popup screen and lets the user copy its address, ask to export
 * its private key and rename it. The view model is built from three intent extras, and observers
 * set in onContentReady fill the views from its LiveData. User actions become
 * ManageAccountDetailEvent values posted to viewModel.events, which setupBackButton observes.
 * Renames are checked here before they reach the view model. On back, any pending action is handed
 * to the caller as the activity result.
 */
package com.zalnera.wallace.presentation.account

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.ActivityObserver2
import app.callbacks.ScreenCallback
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import app.popup2.BasePopupActivity
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.presentation.widget.WallaceInputField
import app.ui.binding.ManageAccountDetailBinding
import extensions.setOnClickAction
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.callbacks.ManageAccountDetailEvent
import app.callbacks.ManageAccountDetailViewModel

class ManageAccountDetailActivity : BasePopupActivity(), WallaceInputField.InputListener {

    override val screenName = "ManageAccountDetailActivity"

    /**
     * Koin gets the wallet name, the account and the address from the intent, in this order; a
     * missing intent or extra gives null in that slot.
     */
    val viewModel: ManageAccountDetailViewModel by viewModel {
        parametersOf(
            intent?.getStringExtra("wallet_name_arg"),
            intent?.getParcelableExtra<Parcelable>("waccount_arg"),
            intent?.getParcelableExtra<WAddress>("waddress_arg")
        )
    }

    // The PIN screen's result: once it validates, the private key is exported.
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ScreenCallback(this, 0) as ActivityResultCallback<ActivityResult>
        )

    lateinit var binding: ManageAccountDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so any view access before this line throws.
        binding = ManageAccountDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        with(viewModel) {
            // The name goes into the title and the name field, whose listener is attached after.
            account.observe(this@ManageAccountDetailActivity, EventDispatcher(this@ManageAccountDetailActivity, 0))
            // A null address, or one whose value is null, shows as an empty string.
            address.observe(this@ManageAccountDetailActivity) { waddress: WAddress? ->
                binding.ivAddressValue.text = waddress?.value.orEmpty()
            }
            // The header's short address, the QR code and the network name.
            address.observe(this@ManageAccountDetailActivity, ResultDispatcher(this@ManageAccountDetailActivity, 0))
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        with(binding) {
            ivAddressValue.setOnClickAction {
                // The address copied is the last one emitted; if none has arrived yet, an empty
                // string is posted.
                viewModel.events.value =
                    ManageAccountDetailEvent.ClipboardCopy(viewModel.address.value?.value.orEmpty())
            }
            wbExportPrivateKey.setOnClickAction {
                viewModel.events.value = ManageAccountDetailEvent.RequestPinValidation()
            }
        }
        // Every event goes to AccountDetailEventHandler: the copy, the PIN, the exported key and
        // the name errors.
        viewModel.events.observe(this, ActivityObserver2(this, 0))
    }

    override fun onTextChanged(text: String) {
        viewModel.apply {
            // Empty text is checked first because it would also fail the length check. For
            // example, "" gives EmptyAccountNameError, "ab" (2 characters) or an 11-character name
            // gives AccountSizeError, and "Main" (4) clears the error.
            when {
                text.isEmpty() -> {
                    events.value = ManageAccountDetailEvent.EmptyAccountNameError()
                }
                text.length !in 3..10 -> {
                    events.value = ManageAccountDetailEvent.AccountSizeError()
                }
                else -> {
                    events.value = ManageAccountDetailEvent.ClearError()
                    // Only a name that passed both checks reaches updateAccountName, which is
                    // started as a coroutine.
                    launch { updateAccountName(text) }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity; with no pending
        // action nothing is set, so the caller gets RESULT_CANCELED.
        viewModel.pendingAction?.also { action ->
            Intent().apply {
                // The action is sent as its ordinal under the enum's class name, so the receiver
                // must use the same key and enum order.
                putExtra(ManageWalletAction::class.java.name, action.ordinal)
            }.also { result ->
                setResult(Activity.RESULT_OK, result)
            }
        }
        super.onBackPressed()
    }

    fun onPlaceholder() = Unit

    companion object
}
