/*
 * Makes the chosen wallet the main one: it refetches the wallet by id and does nothing if it is
 * missing or already main; otherwise it enables it as main, logs an analytics event, sets the view
 * model's action and reloads the list.
 */
package app.wallet.manage

import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.ManageWalletData
import app.logging.Analytics

/*
    Sets wallet as main wallet if it's not already
 */
internal class OnWalletSelectedCoroutine(
    private val viewModel: ManageWalletViewModel,
    private val wallet: ManageWalletData
) {

    suspend operator fun invoke() {
        viewModel.walletRepository.getWalletById(WalletId(wallet.walletId))?.let {
            if (!it.main) {
                viewModel.walletRepository.enableMainWallet(WalletId(wallet.walletId))
                Analytics.events.logEvent("WALLET_MENU_SET_WALLET_MAIN", null)
                // action is set before the reload starts, so it is already in place when the new
                // list is published.
                viewModel.action = ManageWalletAction.RECENT_CHANGE_MAIN
                viewModel.retrieveWalletList()
            }
        }
    }
}
