/*
 * Turns each menu dialog action from the wallet menu screen into navigation. Most branches launch
 * another screen through one of the host activity's three result launchers, one opens a web page
 * with plain startActivity, and several show a popup fragment through the activity's popupManager.
 * The handler is itself a (MenuDialog) -> Boolean function, so the activity can pass it wherever
 * such a callback is taken. It holds only the activity and keeps no state of its own, and every
 * launch uses the same slide-in-right, slide-out-left animation.
 */
package app.wallet.manage

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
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

class MenuWalletActionHandler(private val activity: MenuWalletActivity) : (MenuDialog) -> Boolean {
    override fun invoke(action: MenuDialog): Boolean {
        when (action) {
            is MenuDialog.ConfirmDialog -> showManageAccountActivityScreen()
            is MenuDialog.WalletDeleteDialog -> {
                // The last wallet can't be deleted. Any popup still on screen is dismissed first;
                // an IllegalStateException from showing is logged and the popup skipped.
                activity.popupManager.showDialog(MainWalletsFragmentFactory(activity))
            }
            is MenuDialog.ErrorDialog -> showWebViewScreen(activity.getString(R.string.url_frequently_asked_questions))
            is MenuDialog.LoadingDialog -> showGlobalCurrencySelectorActivityScreen()
            is MenuDialog.WalletSelectedDialog -> showDisplayMnemonicActivityScreen(action.walletId)
            is MenuDialog.WalletDeletedDialog -> showRenameWalletActivityScreen()
            is MenuDialog.NoneDialog -> {
                // Passes isFirstWalletTutorial = false, so the tutorial does not run in its
                // first-wallet mode.
                TutorialActivity.execute(activity, isFirstWalletTutorial = false)
            }
            is MenuDialog.HideDialog -> showManageWalletActivityScreen()
            is MenuDialog.PasswordDialog -> showPinActivityScreen(
                PinConfigurationType.VALIDATE_TO_MNEMONIC,
            )
            is MenuDialog.WalletAlreadyExistsDialog -> {
                // Like the delete branch, these show a popup rather than a new screen, each from a
                // new factory wrapping the activity.
                activity.popupManager.showDialog(OtherWalletsFragmentFactory(activity))
            }
            is MenuDialog.WalletNotFoundDialog -> {
                activity.popupManager.showDialog(WalletNotFoundFragmentFactory(activity))
            }
            is MenuDialog.MnemonicDialog -> {
                activity.popupManager.showDialog(AddWalletFragmentFactory(activity))
            }
            is MenuDialog.PinConfigurationDialog -> activity.resultLauncherThree.launch(
                Intent(activity, PinActivity::class.java).apply {
                    // Uses resultLauncherThree rather than the resultLauncherTwo of
                    // showPinActivityScreen, so the activity can tell this PIN result apart from
                    // the mnemonic-validation one. The type travels as its ordinal under the
                    // enum's class name, so reordering PinConfigurationType constants changes what
                    // the PIN screen reads.
                    putExtra(
                        PinConfigurationType::class.java.name,
                        action.pinConfigurationType.ordinal,
                    )
                },
                ActivityOptionsCompat.makeCustomAnimation(
                    activity,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                ),
            )
        }

        // True is returned whatever the branch, so the caller sees every action as handled.
        return true
    }

    /**
     * resultLauncherOne is shared by the account, mnemonic, rename, wallet and currency screens,
     * so the single callback registered for it receives all five results.
     */
    internal fun showManageAccountActivityScreen() {
        activity.resultLauncherOne.launch(
            Intent(activity, ManageAccountActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    /**
     * Sends walletId as a Long extra under the key wallet_id_arg, so DisplayMnemonicActivity must
     * read that same key and type. Here it is reached only from WalletSelectedDialog.
     */
    private fun showDisplayMnemonicActivityScreen(walletId: Long) {
        activity.resultLauncherOne.launch(
            Intent(activity, DisplayMnemonicActivity::class.java).apply {
                putExtra(
                    "wallet_id_arg",
                    walletId,
                )
            },
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    internal fun showRenameWalletActivityScreen() {
        activity.resultLauncherOne.launch(
            Intent(activity, RenameWalletActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    internal fun showManageWalletActivityScreen() {
        activity.resultLauncherOne.launch(
            Intent(activity, ManageWalletActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    /**
     * Unlike the other screens, this one starts with startActivity and the animation options
     * converted to a Bundle, so no result comes back. Here it opens the FAQ URL for ErrorDialog.
     */
    internal fun showWebViewScreen(url: String) {
        activity.startActivity(
            WebActivity.newIntent(activity, url),
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ).toBundle(),
        )
    }

    /**
     * Launches through resultLauncherTwo with the ordinal of pinConfiguration, for example the
     * position of VALIDATE_TO_MNEMONIC in the enum.
     */
    internal fun showPinActivityScreen(pinConfiguration: PinConfigurationType) {
        activity.resultLauncherTwo.launch(
            Intent(activity, PinActivity::class.java).apply {
                putExtra(
                    PinConfigurationType::class.java.name,
                    pinConfiguration.ordinal,
                )
            },
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }

    internal fun showGlobalCurrencySelectorActivityScreen() {
        activity.resultLauncherOne.launch(
            Intent(activity, GlobalCurrencySelectorActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            ),
        )
    }
}
