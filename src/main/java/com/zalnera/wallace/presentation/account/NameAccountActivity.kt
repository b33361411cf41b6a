/*
 * Asks the user to name an account, then either creates it or passes the name on to the import
 * flow, as chosen by the MethodName in the intent. Text from the name field is stored in the view
 * model and decides whether Continue does anything. The input listener is attached only while the
 * screen is resumed. Continue either starts account creation or posts ImportRequested, and both
 * popup callbacks post Finished to the events observer.
 */
package com.zalnera.wallace.presentation.account

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.ActivityObserver
import app.callbacks.EventForwarder
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver2
import app.popup2.BasePopupActivity
import com.zalnera.wallace.data.model.presentation.MethodName
import com.zalnera.wallace.presentation.widget.WallaceInputField
import databinding.NameAccountBinding
import extensions.setOnClickAction
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.popup.RecentAccountCreatedPopup
import app.callbacks.NameAccountEvent
import app.callbacks.NameAccountViewModel

class NameAccountActivity : BasePopupActivity(),
    RecentAccountCreatedPopup.Listener,
    WallaceInputField.InputListener {

    override val screenName = "NameAccountActivity"

    val viewModel: NameAccountViewModel by viewModel {
        // The method is sent as an enum ordinal under the MethodName class name. The default -1
        // means it is absent and gives null; otherwise, for example, 1 picks the second declared
        // constant.
        parametersOf(
            intent?.run {
                getIntExtra(
                    MethodName::class.java.name,
                    -1
                ).takeIf { it != -1 }?.let {
                    MethodName::class.java.enumConstants[it]
                }
            }
        )
    }

    // ImportAccountActivity's result: an imported account ends this screen too.
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), EventForwarder(this, 0) as ActivityResultCallback<ActivityResult>
        )

    lateinit var binding: NameAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NameAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun onPlaceholder() = Unit

    override fun onContentReady() {
        with(viewModel) {
            // The title names the method: create or import an account.
            methodNameState.observe(this@NameAccountActivity, ActivityObserver(this@NameAccountActivity, 0))
            // NameAccountEventHandler: import opens ImportAccountActivity, the created account
            // shows its popup, and Finished ends the screen with RECENT_ADDED_ACCOUNT.
            events.observe(this@NameAccountActivity, ScreenDispatcher(this@NameAccountActivity, 0))
            // Continue shows only while a name is entered.
            loadingState.observe(this@NameAccountActivity, ScreenObserver2(this@NameAccountActivity, 0))
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        binding.wbContinue.setOnClickAction {
            viewModel.apply {
                // loadingState tracks whether a name has been typed, so with an empty field the
                // click does nothing.
                if (loadingState.value == true) {
                    // A null method falls into else, and the click is ignored.
                    when (methodName) {
                        MethodName.CREATE -> {
                            launch { createAccount() }
                        }
                        MethodName.IMPORT -> {
                            // Import creates nothing here; the typed name travels with the event.
                            events.value = NameAccountEvent.ImportRequested(accountName)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Confirming and dismissing the popup both end the flow the same way.
     */
    override fun onConfirm() {
        viewModel.events.value = NameAccountEvent.Finished()
    }

    override fun onDismiss() {
        viewModel.events.value = NameAccountEvent.Finished()
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached on resume and removed on pause, so typing reaches the view
        // model only while the screen is in front.
        binding.wfAccountAme.setWallaceInputListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding.wfAccountAme.setWallaceInputListener(null)
    }

    override fun onTextChanged(name: String) {
        with(viewModel) {
            // The name is stored on every change, even when empty, so Continue always sends the
            // latest text; clearing the field, for example, sets loadingState to false.
            accountName = name
            loadingState.value = name.isNotEmpty()
        }
    }

    companion object
}
