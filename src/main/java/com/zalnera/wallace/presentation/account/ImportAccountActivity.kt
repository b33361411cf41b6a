/*
 * Shows a screen where the user enters a private key to import an account under a name passed in
 * by intent. Views are looked up by hand in onCreate, and the input listener is attached only
 * between onResume and onPause. Each keystroke updates the view model's key, error flag and
 * continue flag. The continue button acts only while that flag is true, and popup callbacks report
 * a closed popup back as an event.
 */
package com.zalnera.wallace.presentation.account

import app.callbacks.DetailViewModel
import app.callbacks.DispatchingCallback
import app.callbacks.DispatchingObserver
import app.callbacks.ScreenObserver
import com.zalnera.wallace.presentation.account.ImportAccountEvent as ImportEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.popup2.BasePopupActivity
import app.ui.binding.WalletInputBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.popup.AlreadyImportedPopupFragment
import app.popup.RecentAccountCreatedPopup
import views.onClick
import app.logging.CryptoUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class ImportAccountActivity : BasePopupActivity(),
    WallaceInputField.InputListener,
    AlreadyImportedPopupFragment.OnContinueListener,
    RecentAccountCreatedPopup.Listener {

    private val logTag = ImportAccountActivity::class.java.simpleName

    companion object {
        // NameAccountEventHandler opens this screen with the name typed there.
        fun newIntent(context: Context, accountName: String): Intent =
            Intent(context, ImportAccountActivity::class.java).putExtra("account_name", accountName)
    }

    /**
     * The account name comes from the launching intent. Without it the name is empty, and
     * onTextChanged then keeps continue disabled whatever key is typed.
     */
    private val viewModel: DetailViewModel by viewModel {
        parametersOf(intent?.getStringExtra("account_name") ?: "")
    }
    /**
     * Assigned in onCreate; onResume, onPause and setupBackButton all read it, so they need
     * onCreate to have finished without throwing.
     */
    lateinit var binding: WalletInputBinding

    override val screenName: String get() = logTag

    override fun onContentReady() {
        viewModel.addressInvalid.observe(this, DispatchingCallback(this, 0))
        viewModel.continueEnabled.observe(this, DispatchingObserver(this, 0))
        // ProfileTracker: the already-imported popup, the imported-account popup, and the result.
        viewModel.events.observe(this, ScreenObserver(this, 0))
    }

    /**
     * Confirm and dismiss both end in the same PopupClosed event.
     */
    override fun onConfirm() {
        viewModel.events.value = ImportEvent.PopupClosed()
    }

    override fun onContinue() {
    }

    override fun onDismiss() {
        viewModel.events.value = ImportEvent.PopupClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root is attached only by setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_import_account, null, false)
        // Every view of the layout must be present; the first missing one is reported.
        var missingId = R.id.b_top
        // missingId is moved forward before each lookup, so when the chain stops it holds the view
        // that failed. For example, an absent tv_title makes the message name tv_title.
        if (ViewFinder.findChildViewById<Barrier>(view, R.id.b_top) != null) {
            missingId = R.id.back_button
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.back_button) != null) {
                missingId = R.id.s_top
                if (ViewFinder.findChildViewById<Space>(view, R.id.s_top) != null) {
                    missingId = R.id.sv_content
                    if (ViewFinder.findChildViewById<NestedScrollView>(view, R.id.sv_content) != null) {
                        missingId = R.id.tv_title
                        if (ViewFinder.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                            missingId = R.id.wb_continue
                            val button = ViewFinder.findChildViewById<WallaceButton>(view, R.id.wb_continue)
                            if (button != null) {
                                missingId = R.id.wf_account_private_key
                                val field = ViewFinder.findChildViewById<WallaceInputField>(
                                    view,
                                    R.id.wf_account_private_key
                                )
                                if (field != null) {
                                    // The root must be a ConstraintLayout; any other root type
                                    // makes this cast throw.
                                    val layout = view as ConstraintLayout
                                    binding = WalletInputBinding(layout, button, field)
                                    setContentView(layout)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Attached here and removed in onPause, so keystrokes reach the view model only while the
        // screen is resumed.
        binding.inputField.setWallaceInputListener(this@ImportAccountActivity)
    }

    override fun onTextChanged(text: String) {
        val model = viewModel
        model.privateKey = text
        // Empty text clears the error flag instead of validating, so a blank field shows no error.
        // Non-empty text sets the flag to the inverse of the EVM key check.
        if (text.isNotEmpty()) {
            model.addressInvalid.value = !CryptoUtils.isValidPrivateKey(model.privateKey, NetworkType.EVMAddress)
        } else {
            model.addressInvalid.value = false
        }
        // Continue needs both a key that passes the same check and a non-empty account name. A
        // valid key with an empty name still leaves it false.
        model.continueEnabled.value =
            CryptoUtils.isValidPrivateKey(model.privateKey, NetworkType.EVMAddress) && model.accountName.isNotEmpty()
    }

    override fun onPause() {
        super.onPause()
        binding.inputField.setWallaceInputListener(null)
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        binding.actionButton.onClick {
            val model = viewModel
            // Comparing with true treats a flag that was never set as disabled.
            if (model.continueEnabled.value == true) {
                model.onContinueClicked()
            }
        }
    }

    fun onCancel() {
    }
}
