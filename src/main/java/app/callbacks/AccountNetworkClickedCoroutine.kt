/*
 * Looks up the main wallet's name on the IO dispatcher, then finds the account's address on the
 * clicked network and posts an event to open it.
 */
package app.callbacks

import app.database.WalletEntity
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun accountNetworkClickedCoroutine(account: WAccount, viewModel: ManageAccountViewModel, network: WNetwork) {
    val walletName: String = withContext(Dispatchers.IO) {
        val mainWallet: WalletEntity? = viewModel.walletRepository.getMainWallet()
        // With no main wallet the event carries an empty name.
        mainWallet?.name ?: ""
    }
    val address: WAddress? = account.addresses.firstOrNull { it.network.network == network.network }
    // If the account has no address on that network, no event is posted; otherwise the first match
    // wins.
    if (address != null) {
        viewModel.events.value = ManageAccountEvent.OpenNetworkAddress(walletName, address, network, account)
    }
}
