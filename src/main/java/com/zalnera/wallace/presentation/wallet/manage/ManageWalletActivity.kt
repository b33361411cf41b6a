package com.zalnera.wallace.presentation.wallet.manage

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.popup2.BasePopupActivity
import app.ui.binding.HexCodec
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.ManageWalletData
import com.zalnera.wallace.data.model.presentation.MethodName
import app.result.contracts.StartActivityContract
import app.callbacks.DispatchingCallback
import app.callbacks.ScreenObserver
import app.wallet.manage.ManageWalletAdapter
import app.wallet.manage.ManageWalletEvent
import app.wallet.manage.ManageWalletViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.AddOrImportWalletPopup
import com.zalnera.wallace.data.repositories.BaseLiveWatchdog

/**
 * Activity for managing the user's wallets.
 * Inherits from BasePopupActivity.
 */

class ManageWalletActivity : 
    BasePopupActivity(), 
    ManageWalletAdapter.Listener, 
    AddOrImportWalletPopup.Listener {

    override val tag = "ManageWalletActivity"
    val viewModel: ManageWalletViewModel by viewModel()
    @JvmField var walletAdapter: ManageWalletAdapter? = null
    private lateinit var binding: HexCodec

    companion object {
        const val DEFAULT_CODE = 0
    }

    override val screenName: String
        get() = tag

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true

        // binding is lateinit and only assigned in onCreate, so this must run after that
        // assignment or it throws UninitializedPropertyAccessException.
        walletAdapter = ManageWalletAdapter()
        (binding.decodeTable as RecyclerView).adapter = walletAdapter
        walletAdapter?.listener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_manage_wallet, null, false)
        // findChildViewById returns null when the layout lacks this id. Failing here names the
        // missing resource instead of failing later on a null list.
        val walletsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_wallets)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_wallets)
            )
        val layout = view as ConstraintLayout
        binding = HexCodec(layout, walletsList, 0)
        setContentView(layout)
    }

    override fun onContentReady() {
        observeViewModel()
    }

    override fun observeViewModel() {
        // Lists that arrive before setupBackButton creates the adapter are dropped by the safe
        // call.
        viewModel.walletList.observe(this, ScreenObserver(this, 12))
        // The balances load each time the list comes to the front (a wallet added or renamed has
        // none under its name yet), and the list is rebuilt when they change.
        BaseLiveWatchdog(lifecycle, { viewModel.balanceRepository.refreshNow(null) }, {})
        Transformations.distinctUntilChanged(Transformations.map(viewModel.balanceRepository.balanceHomeReadOnly) { it.walletsBalances })
            .observe(this) { viewModel.retrieveWalletList() }

        // ManageWalletEvents: a method selected opens NameWalletActivity to create or import a
        // wallet; a deleted wallet shows a toast.
        viewModel.events.observe(this, app.observers.ScreenObserver(this, 10))
    }

    override fun onWalletClick(walletData: ManageWalletData) {
        viewModel.onWalletSelected(walletData)
    }

    override fun onAddWalletClick() {
        showDialog { AddOrImportWalletPopup() }
    }

    override fun onCreateWallet() {
        viewModel.events.value = ManageWalletEvent.MethodSelected(MethodName.CREATE)
    }

    override fun onImportWallet() {
        viewModel.events.value = ManageWalletEvent.MethodSelected(MethodName.IMPORT)
    }

    override fun onBackClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // A result is set only when an action was recorded. Otherwise the caller receives the
        // default RESULT_CANCELED.
        viewModel.action?.let { action ->
            val intent = Intent().apply {
                // The action travels as its ordinal, so reordering ManageWalletAction constants
                // changes what the receiver decodes.
                putExtra(ManageWalletAction::class.java.name, action.ordinal)
            }
            // setResult must come before super.onBackPressed, which finishes the activity and
            // delivers the result.
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    /**
     * Result launchers must be registered before the activity is started, hence a property
     * initializer. An OK result from the launched screen records its action and reloads the list
     * (DispatchingCallback); the action is passed on when this screen closes.
     */
    val resultLauncher = registerForActivityResult(StartActivityContract(), DispatchingCallback(this, 2) as ActivityResultCallback<ActivityResult>)
}
