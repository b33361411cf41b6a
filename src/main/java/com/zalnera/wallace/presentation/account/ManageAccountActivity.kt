/*
 * Lists the wallet's accounts with their network entries and routes the user to create, import or
 * inspect an account. View-model LiveData drive the header, list contents, loading and empty
 * states. An events stream opens NameAccountActivity, ManageAccountDetailActivity or the
 * add/import popup. Screens opened through the result launcher may return an action, which is
 * stored in the view model and passed on to this activity's own caller on back press.
 * setupBackButton reads the binding, so it needs the binding built in onCreate first.
 */
package com.zalnera.wallace.presentation.account

import app.callbacks.AccountListAdapter
import app.callbacks.ManageAccountEvent
import app.callbacks.ManageAccountViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupActivity
import bindings.ManageAccountViewBinding
import app.ui.binding.WalletHeaderBinding2
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.MethodName
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.AddImportAccountPopupFragment
import androidx.viewbinding.ViewBindings as ViewFinder
import app.wiring.CallbackAdapter
import app.callbacks.CallbackDispatcher

class ManageAccountActivity : BasePopupActivity(), AccountListAdapter.AccountListener,
    AddImportAccountPopupFragment.AddImportAccountCallbacks {

    private val logTag = ManageAccountActivity::class.java.simpleName
    override val screenName: String get() = logTag

    val viewModel: ManageAccountViewModel by viewModel()
    lateinit var binding: ManageAccountViewBinding
    /**
     * Null until setupBackButton creates it. The accounts and networks observers use a safe call,
     * so any value they receive before then is dropped.
     */
    @JvmField var accountAdapter: AccountListAdapter? = null
    /**
     * Registered as a property initializer, before the activity starts, as the result API
     * requires. The action a screen returns (an account added, imported or renamed) is kept, and
     * handed on when this screen closes.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getIntExtra(ManageWalletAction::class.java.name, -1)?.takeIf { it >= 0 }
                ?.let { viewModel.pendingAction = ManageWalletAction.values()[it] }
        }

    /**
     * Create and import both go through the events stream rather than starting a screen directly,
     * so the launch happens in the observer set up in onContentReady.
     */
    override fun onCreateAccount() {
        viewModel.events.value = ManageAccountEvent.SelectMethod(MethodName.CREATE)
    }

    override fun onImportAccount() {
        viewModel.events.value = ManageAccountEvent.SelectMethod(MethodName.IMPORT)
    }

    override fun onContentReady() {
        // The header names the main wallet.
        viewModel.walletLiveData.observe(this, CallbackAdapter(this, 0))
        // The header shows the wallet's balance, with its progress bar while it loads.
        viewModel.balanceRepository.balanceInfoReadOnly.observe(this, CallbackDispatcher(this, 0))
        viewModel.accounts.observe(this) {
            accountAdapter?.update(it)
        }
        // Both this observer and the empty-state observer set the list's visibility, so whichever
        // fires last decides it.
        viewModel.loading.observe(this) { isLoading ->
            binding.apply {
                if (isLoading) {
                    loadingView.show()
                    rvAccounts.visibility = View.GONE
                } else {
                    loadingView.hide()
                    rvAccounts.visibility = View.VISIBLE
                }
            }
        }
        viewModel.emptyState.observe(this) {
            binding.apply {
                if (it) {
                    rvAccounts.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                } else {
                    rvAccounts.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }
            }
        }
        viewModel.networks.observe(this) {
            accountAdapter?.updateNetworks(it)
        }
        observeLiveData(viewModel.events) {
            when (it) {
                is ManageAccountEvent.SelectMethod -> {
                    val activity = this@ManageAccountActivity
                    val intent = Intent(activity, NameAccountActivity::class.java)
                    // The method travels as its enum ordinal, so the receiving screen must map it
                    // back using the same MethodName order. Reordering the enum would change which
                    // method an ordinal means.
                    intent.putExtra(MethodName::class.java.name, it.method.ordinal)
                    resultLauncher.launch(
                        intent,
                        ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    )
                }
                is ManageAccountEvent.OpenNetworkAddress -> {
                    val activity = this@ManageAccountActivity
                    // These three string keys must match the ones the detail screen reads.
                    val intent = Intent(activity, ManageAccountDetailActivity::class.java)
                    intent.putExtra("wallet_name_arg", it.walletName)
                    intent.putExtra("waccount_arg", it.account)
                    intent.putExtra("waddress_arg", it.address)
                    // Launched through the same launcher, so an action the detail screen returns
                    // is also kept as pendingAction.
                    resultLauncher.launch(
                        intent,
                        ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    )
                }
                is ManageAccountEvent.Reset -> {
                    // Opens the add/import popup. onCreateAccount and onImportAccount turn a
                    // choice into SelectMethod.
                    showDialog { AddImportAccountPopupFragment() }
                }
            }
            return@observeLiveData true
        }
    }

    override fun onAddAccountClick() {
        // postValue hands the event to the main thread later instead of setting it at once, so the
        // popup opens on a following main-thread pass.
        viewModel.events.postValue(ManageAccountEvent.Reset())
    }

    /**
     * A click that carries no account is ignored.
     */
    override fun onNetworkClick(account: WAccount?, network: WNetwork) {
        if (account != null) {
            viewModel.onNetworkClicked(account, network)
        }
    }

    /**
     * Besides the back button, this prepares the account list. The view model's lifecycle observer
     * is attached, and a new adapter that reports back to this activity is installed on the
     * RecyclerView and kept for the observers.
     */
    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        viewModel.lifecycleObserver.observe(lifecycle)
        AccountListAdapter().also {
            it.listener = this
            accountAdapter = it
            (binding.rvAccounts as RecyclerView).adapter = it
        }
    }

    override fun onAccountHiddenChanged(account: WAccount?) {
        account?.let {
            viewModel.updateHiddenState(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_manage_account, null, false)
        // Every view of the layout must be present; the first missing one is reported.
        var missingId = R.id.coins_header
        // missingId advances ahead of each lookup, so the thrown message names the first absent
        // view in this order.
        val coinsHeader = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.coins_header)
        if (coinsHeader != null) {
            missingId = R.id.ic_accounts
            val icAccounts = ViewFinder.findChildViewById<ImageView>(view, R.id.ic_accounts)
            if (icAccounts != null) {
                missingId = R.id.loading_view
                val loadingView = ViewFinder.findChildViewById<ContentLoadingProgressBar>(view, R.id.loading_view)
                if (loadingView != null) {
                    missingId = R.id.rv_accounts
                    val rvAccounts = ViewFinder.findChildViewById<RecyclerView>(view, R.id.rv_accounts)
                    if (rvAccounts != null) {
                        missingId = R.id.tv_empty_view
                        val emptyView = ViewFinder.findChildViewById<TextView>(view, R.id.tv_empty_view)
                        if (emptyView != null) {
                            missingId = R.id.wallet_menu_toolbar
                            val toolbar = ViewFinder.findChildViewById<View>(view, R.id.wallet_menu_toolbar)
                            if (toolbar != null) {
                                // The toolbar view is bound as a whole by
                                // WalletHeaderBinding2.bind rather than field by field here.
                                val walletMenuToolbar = WalletHeaderBinding2.bind(toolbar)
                                // This layout's root must be a LinearLayout, or the cast throws.
                                val rootView = view as LinearLayout
                                binding = ManageAccountViewBinding(
                                    rootView,
                                    coinsHeader,
                                    icAccounts,
                                    loadingView,
                                    rvAccounts,
                                    emptyView,
                                    walletMenuToolbar
                                )
                                setContentView(rootView)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBackPressed() {
        // A stored action is returned with RESULT_OK as its ordinal under the enum's class name,
        // the same key resultLauncher reads. With no action, no result is set, so the caller gets
        // Android's default cancelled result.
        val pendingAction = viewModel.pendingAction
        if (pendingAction != null) {
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra(ManageWalletAction::class.java.name, pendingAction.ordinal)
            })
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
