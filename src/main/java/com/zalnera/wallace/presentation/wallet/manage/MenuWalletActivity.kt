/*
 * Shows the menu for one wallet and opens what each of its rows leads to. A row's click posts a
 * MenuDialog to the view model's menuEvents, handleMenuEvent picks the matching actionHandler
 * call, and any dialog it doesn't list goes to actionHandler itself. The view model's LiveData
 * fill the header, the title and the wallet count once the content is ready. The three launchers
 * receive what the opened screens report. On back, any ManageWalletAction stored in
 * viewModel.manageAction is returned as RESULT_OK with the action's ordinal.
 */
package com.zalnera.wallace.presentation.wallet.manage

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.ActivityObserver2
import app.callbacks.ScreenDispatcher
import app.dispatch.EventDispatcher
import app.filter.ActivityResultHandler
import app.observers.ActivityObserver
import app.popup2.BasePopupActivity
import app.wallet.manage.MenuWalletActionHandler
import app.wallet.manage.WalletNotFoundFragmentFactory
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import bindings.MenuWalletBinding
import app.ui.binding.WalletHeaderBinding2
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import app.result.contracts.StartActivityContract
import extensions.setOnSafeClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.CannotDeleteLastWalletPopup
import popup.WalletDeletedPopup
import popup.WalletRefreshPopup
import wallet.menu.MenuDialog
import wallet.menu.MenuWalletViewModel

/**
 * Activity for wallet menu and actions.
 * Inherits from BasePopupActivity.
 */

class MenuWalletActivity : 
    BasePopupActivity(), 
    WalletRefreshPopup.Listener,
    CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener,
    WalletDeletedPopup.Listener {

    /**
     * screenName returns this same value.
     */
    override val tag = "MenuWalletActivity"
    /**
     * Supplied lazily by Koin, so the view model is created when first read and is tied to this
     * activity.
     */
    val viewModel: MenuWalletViewModel by viewModel()
    /**
     * Set only in onCreate; setupBackButton reads it, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MenuWalletBinding

    // Opens the screens and popups the menu's rows lead to.
    private val actionHandler = MenuWalletActionHandler(this)

    /**
     * Members here are reachable without an instance, so other classes can call them.
     */
    companion object {
        // The wallet tab opens the menu with this.
        fun newIntent(context: Context): Intent = Intent(context, MenuWalletActivity::class.java)

        /**
         * Runs once the PIN has been validated for a deletion (ActivityResultHandler posts it):
         * the confirmation before the wallet is deleted.
         */
        @JvmStatic
        fun runPendingAction(activity: MenuWalletActivity) {
            // MnemonicDialog has no branch of its own in handleMenuEvent, so it reaches
            // actionHandler through the else branch.
            activity.viewModel.menuEvents.value = MenuDialog.MnemonicDialog()
        }
    }

    /**
     * Both names report the same string, so the screen is identified the same way wherever it is
     * named.
     */
    override val screenName: String
        get() = tag

    /**
     * Wires the rows to menu events; it reads binding, so it must run after onCreate.
     */
    override fun setupBackButton() {
        super.setupBackButton()
        // The view model's observers are registered next, bound to this activity's lifecycle.
        animateExit = true

        // Register observers
        viewModel.registerObservers(lifecycle)

        // Button listeners
        binding.coinsButton.setOnSafeClickListener {
            // The coins row leads to the currency selector (LoadingDialog maps to
            // showLoadingDialog).
            viewModel.menuEvents.value = MenuDialog.LoadingDialog()
        }
        binding.accountsButton.setOnSafeClickListener {
            // The accounts row opens account management through ConfirmDialog.
            viewModel.menuEvents.value = MenuDialog.ConfirmDialog()
        }
        binding.renameWalletButton.setOnSafeClickListener {
            // The rename row opens the rename screen through WalletDeletedDialog.
            viewModel.menuEvents.value = MenuDialog.WalletDeletedDialog()
        }
        binding.showRecoveryButton.setOnSafeClickListener {
            // The recovery row shows the warning popup first; the phrase only follows the PIN.
            viewModel.menuEvents.value = MenuDialog.WalletNotFoundDialog()
        }
        binding.allWalletsButton.setOnSafeClickListener {
            // The all-wallets row opens ManageWalletActivity through HideDialog.
            viewModel.menuEvents.value = MenuDialog.HideDialog()
        }
        binding.helpButton.setOnSafeClickListener {
            // The help row opens the FAQ page in a web view through ErrorDialog.
            viewModel.menuEvents.value = MenuDialog.ErrorDialog()
        }
        binding.deleteWalletButton.setOnSafeClickListener {
            // Deletion goes through the view model, which decides which dialog, if any, to post
            // next.
            viewModel.onDeleteWalletClicked()
        }
        binding.walkthroughButton.setOnSafeClickListener {
            // NoneDialog has no branch in handleMenuEvent, so actionHandler handles it.
            viewModel.menuEvents.value = MenuDialog.NoneDialog()
        }

        // Every dialog posted, by a row, a popup or the view model, is routed from here.
        viewModel.menuEvents.observe(this) { event ->
            handleMenuEvent(event)
        }
    }

    /**
     * Builds MenuWalletBinding by hand and fails fast if the layout lacks any required view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root is attached only by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_menu_wallet, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.accounts_button
        // Each lookup returns from this lambda on null, leaving missingId naming the view that was
        // not found.
        run lookup@{
            val accountsButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.all_wallets_button
            val allWalletsButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.coins_button
            val coinsButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.delete_wallet_button
            val deleteWalletButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.help_button
            val helpButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.ic_accounts
            // Views looked up only to check that they exist; the binding keeps none of them.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.ic_coins
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.iv_delete_wallet
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.iv_num_wallets_count
            val numWalletsCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.iv_phrase
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.iv_rename_wallet
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.rename_wallet_button
            val renameWalletButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.s_filler
            ViewBindings.findChildViewById<Space>(view, missingId) ?: return@lookup
            missingId = R.id.show_recovery_button
            val showRecoveryButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.tv_account_name
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.tv_help_wallet
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.tv_num_wallets_menu_value
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.walkthrough_button
            val walkthroughButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.wallet_menu_toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
            // The header include gets its own binding from the view found under
            // wallet_menu_toolbar.
            val toolbar = WalletHeaderBinding2.bind(toolbarView)
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = MenuWalletBinding(
                root, accountsButton, allWalletsButton, coinsButton, deleteWalletButton,
                helpButton, numWalletsCount, renameWalletButton, showRecoveryButton,
                walkthroughButton, toolbar
            )
            setContentView(root)
            // Because run is inline, this returns from onCreate itself, so the throw below is
            // reached only when a lookup failed.
            return
        }
        // Reports the resource name of the first view not found, for example the id of
        // all_wallets_button if only that view is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Hooks the view model's LiveData to the screen, each observer active only while this activity
     * is.
     */
    override fun onContentReady() {
        // The main wallet's id loads the wallet and gives the header its background.
        viewModel.walletFlow.observe(this, EventDispatcher(this, 15))
        // The header names the wallet; the accounts row counts its accounts.
        viewModel.walletLiveData.observe(this, ActivityObserver(this, 9))
        // The header shows the wallet's balance, with its progress bar while it loads.
        viewModel.balanceLiveData.observe(this, ActivityObserver2(this, 11))
        // The activity title follows the wallet name.
        viewModel.walletName.observe(this) { name ->
            title = name
        }
        // The count is shown as plain digits, for example 3 becomes "3".
        viewModel.walletsCount.observe(this) { count ->
            binding.ivNumWalletsCount.text = count.toString()
        }
        // Kept on the view model so that onBackPressed can return it to the caller.
        viewModel.recentAction.observe(this) { action ->
            viewModel.manageAction = action
        }
        // Calls the parent's onBackPressed directly, skipping this class's override, so the screen
        // closes without setting a result.
        viewModel.walletDeleted.observe(this) {
            super.onBackPressed()
        }
    }

    /**
     * The when covers seven dialog types; any other MenuDialog goes to actionHandler.
     */
    private fun handleMenuEvent(event: MenuDialog) {
        when (event) {
            is MenuDialog.PasswordDialog -> showPasswordDialog()
            is MenuDialog.WalletDeletedDialog -> showWalletDeletedDialog()
            is MenuDialog.ErrorDialog -> showErrorDialog()
            is MenuDialog.HideDialog -> showHideDialog()
            is MenuDialog.ConfirmDialog -> showConfirmDialog()
            is MenuDialog.LoadingDialog -> showLoadingDialog()
            is MenuDialog.WalletNotFoundDialog -> showWalletNotFoundDialog()
            // The dialogs the view model posts: the delete guards, the PIN before a deletion, the
            // recovery phrase after the PIN, the confirmation before the deletion; and the
            // walkthrough row's, which opens the tutorial.
            else -> actionHandler(event)
        }
    }

    // The PIN before the recovery phrase is shown (the result goes to resultLauncherTwo).
    private fun showPasswordDialog() = actionHandler.showPinActivityScreen(PinConfigurationType.VALIDATE_TO_MNEMONIC)
    /**
     * Each show method is a single actionHandler call, so the rows differ only in the MenuDialog
     * they post.
     */
    private fun showWalletDeletedDialog() = actionHandler.showRenameWalletActivityScreen()
    /**
     * The FAQ address comes from a string resource, so it can change without code changes.
     */
    private fun showErrorDialog() = actionHandler.showWebViewScreen(getString(R.string.url_frequently_asked_questions))
    /**
     * Opens the wallet list, which can report an action back through a result.
     */
    private fun showHideDialog() = actionHandler.showManageWalletActivityScreen()
    /**
     * Opens account management for this wallet.
     */
    private fun showConfirmDialog() = actionHandler.showManageAccountActivityScreen()
    /**
     * Opens the currency selector.
     */
    private fun showLoadingDialog() = actionHandler.showGlobalCurrencySelectorActivityScreen()
    // The warning before the recovery phrase; going on asks for the PIN (onPasswordRequested).
    private fun showWalletNotFoundDialog() = popupManager.showDialog(WalletNotFoundFragmentFactory(this))

    /**
     * The popup's confirmation is passed on; the view model carries out the deletion.
     */
    override fun onDeleteWalletConfirmed() {
        viewModel.onDeleteWalletConfirmed()
    }

    /**
     * Turns the warning popup's go-ahead into a PIN check, through handleMenuEvent and
     * showPasswordDialog.
     */
    override fun onPasswordRequested() {
        viewModel.menuEvents.value = MenuDialog.PasswordDialog()
    }

    /**
     * Acknowledging the popup needs no further step here.
     */
    override fun onOkClicked() {}

    /**
     * With no stored action, no result is set and the caller receives RESULT_CANCELED, the
     * platform default.
     */
    override fun onBackPressed() {
        // manageAction holds the last action observed from recentAction.
        viewModel.manageAction?.let { action ->
            val intent = Intent().apply {
                // The extra's key is the enum's class name and its value is the ordinal, so an
                // action with ordinal 2 arrives as 2 and the caller must map it back through the
                // same enum order.
                putExtra(ManageWalletAction::class.java.name, action.ordinal)
            }
            // The result must be set before the parent finishes the activity, or it is not
            // delivered.
            setResult(RESULT_OK, intent)
        }
        // Finishing and any exit animation are left to BasePopupActivity.
        super.onBackPressed()
    }

    /**
     * Each launcher is registered at construction, as the result API requires. One opens the
     * menu's screens: the action they report reloads the wallet (ActivityResultHandler). Two is
     * the PIN before the recovery phrase, which then opens (ScreenDispatcher). Three is the PIN
     * before a deletion, which then asks for confirmation (ActivityResultHandler).
     */
    val resultLauncherOne = registerForActivityResult(StartActivityContract(), ActivityResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * Its result is handled by a ScreenDispatcher created with 13.
     */
    val resultLauncherTwo = registerForActivityResult(StartActivityContract(), ScreenDispatcher(this, 13) as ActivityResultCallback<ActivityResult>)

    /**
     * Created with the same arguments as resultLauncherOne's handler.
     */
    val resultLauncherThree = registerForActivityResult(StartActivityContract(), ActivityResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)
}
