package app.wallet.manage

import android.content.Intent
import app.popup.WalletDeletePopup
import c0.b_2
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import com.zalnera.wallace.presentation.account.ManageAccountActivity
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity
import com.zalnera.wallace.presentation.main.WebActivity
import com.zalnera.wallace.presentation.pin.PinActivity
import com.zalnera.wallace.presentation.tutorial.TutorialActivity
import com.zalnera.wallace.presentation.wallet.manage.DisplayMnemonicActivity
import com.zalnera.wallace.presentation.wallet.manage.ManageWalletActivity
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity
import com.zalnera.wallace.presentation.wallet.manage.RenameWalletActivity
import wallet.menu.MenuDialog

/**
 * Maps each menu action to the screen or popup it opens. It always returns true, so every action
 * counts as handled.
 */
class MenuWalletActionHandler(private val activity: MenuWalletActivity) : (MenuDialog) -> Boolean {
    override fun invoke(action: MenuDialog): Boolean {
        when (action) {
            is MenuDialog.ConfirmDialog -> showManageAccountActivityScreen()
            is MenuDialog.WalletDeleteDialog -> {
                val popupManager = activity.popupManager
                try {
                    // Dismiss the popup still on screen before showing the new one
                    val currentPopup = popupManager.currentPopup
                    if (currentPopup != null && currentPopup.I()) {
                        currentPopup.w0()
                    }
                    // Cleared before the new popup is shown, so a failed show never leaves the
                    // dismissed popup recorded as current.
                    popupManager.currentPopup = null
                    val popup = WalletDeletePopup()
                    popup.D0(popupManager.fragmentManager, null)
                    // Recorded only after the show call returns. If it throws, currentPopup stays
                    // null.
                    popupManager.currentPopup = popup
                } catch (e: IllegalStateException) {
                    // The IllegalStateException is logged and swallowed. The handler still reports
                    // the action as handled.
                    popupManager.logger.warn(popupManager.tag, "popup ignoring exception", e)
                }
            }
            is MenuDialog.ErrorDialog -> showWebViewScreen(activity.getString(R.string.url_frequently_asked_questions))
            is MenuDialog.LoadingDialog -> showGlobalCurrencySelectorActivityScreen()
            is MenuDialog.WalletSelectedDialog -> showDisplayMnemonicActivityScreen(action.walletId)
            is MenuDialog.WalletDeletedDialog -> showRenameWalletActivityScreen()
            is MenuDialog.NoneDialog -> {
                TutorialActivity.execute(activity, isFirstWalletTutorial = false)
            }
            is MenuDialog.HideDialog -> showManageWalletActivityScreen()
            is MenuDialog.PasswordDialog -> showPinActivityScreen(
                PinConfigurationType.VALIDATE_TO_MNEMONIC,
            )
            is MenuDialog.WalletAlreadyExistsDialog -> {
                activity.popupManager.showDialog(OtherWalletsFragmentFactory(activity))
            }
            is MenuDialog.WalletNotFoundDialog -> {
                activity.popupManager.showDialog(WalletNotFoundFragmentFactory(activity))
            }
            is MenuDialog.MnemonicDialog -> {
                activity.popupManager.showDialog(AddWalletFragmentFactory(activity))
            }
            is MenuDialog.PinConfigurationDialog -> activity.resultLauncherThree.a(
                Intent(activity, PinActivity::class.java).apply {
                    // The configuration travels as its enum ordinal, keyed by the enum's class
                    // name. Reordering PinConfigurationType changes what the receiving screen
                    // decodes.
                    putExtra(
                        PinConfigurationType::class.java.name,
                        action.pinConfiguration.ordinal,
                    )
                },
                b_2.a(
                    activity,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                ),
            )
        }

        return true
    }

    private fun showManageAccountActivityScreen() {
        activity.resultLauncherOne.a(
            Intent(activity, ManageAccountActivity::class.java),
            b_2.a(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    /**
     * "wallet_id_arg" is the key the opened screen must read the id under.
     */
    private fun showDisplayMnemonicActivityScreen(walletId: Int) {
        activity.resultLauncherOne.a(
            Intent(activity, DisplayMnemonicActivity::class.java).apply {
                putExtra(
                    "wallet_id_arg",
                    walletId,
                )
            },
            b_2.a(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    private fun showRenameWalletActivityScreen() {
        activity.resultLauncherOne.a(
            Intent(activity, RenameWalletActivity::class.java),
            b_2.a(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    private fun showManageWalletActivityScreen() {
        activity.resultLauncherOne.a(
            Intent(activity, ManageWalletActivity::class.java),
            b_2.a(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    private fun showWebViewScreen(url: String) {
        // Started without a result launcher, so no result comes back from the web screen.
        activity.startActivity(
            WebActivity.IntentFactory.createIntent(activity, url),
            b_2.a(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ).b(),
        )
    }

    /**
     * Uses resultLauncherTwo, while PinConfigurationDialog uses resultLauncherThree, so their
     * results are handled apart. The password flow always passes VALIDATE_TO_MNEMONIC.
     */
    private fun showPinActivityScreen(pinConfiguration: PinConfigurationType) {
        activity.resultLauncherTwo.a(
            Intent(activity, PinActivity::class.java).apply {
                putExtra(
                    PinConfigurationType::class.java.name,
                    pinConfiguration.ordinal,
                )
            },
            b_2.a(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    private fun showGlobalCurrencySelectorActivityScreen() {
        activity.resultLauncherOne.a(
            Intent(activity, GlobalCurrencySelectorActivity::class.java),
            b_2.a(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }
}
