/*
 * Deletes the current wallet after first making the first wallet in the DAO list the main one. It
 * then removes the wallet's device transactions, its preference entries and its DAO row, logs
 * analytics, and reloads the menu's wallet with the deleted-wallet action set. It returns with no
 * changes if no wallet is retrieved or the list is empty.
 */
package wallet.menu

import app.logging.Analytics

import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.ManageWalletAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MenuWalletViewModel.confirmDeleteWallet() {
    val wallet =
        withContext(Dispatchers.IO) { retrieveWallaceWalletUseCase.retrieveWallet() } ?: return
    val listAllWallets = walletRepository.walletDao.getAllWallets()
    if (listAllWallets.isEmpty()) return

    walletRepository.enableMainWallet(WalletId(listAllWallets.first().id))
    Analytics.logEvent("WALLET_MENU_SET_WALLET_MAIN", null)

    val walletId = wallet.id.value
    transactionRepository.transactionDao.deleteDevice(walletId.toInt())

    // Remove the wallet's stored entry and its numbered "PK" entries
    val key = walletId.toString()
    val preferences = walletRepository.cryptoPreferences.preferences
    preferences.edit().remove(key).apply()
    // Tries suffixes 0 through 5, so wallet 7 gives keys "7PK0" to "7PK5"; only keys that exist
    // are removed.
    for (i in 0 until 6) {
        val pkKey = key + "PK" + i
        if (walletRepository.cryptoPreferences.preferences.contains(pkKey)) {
            walletRepository.cryptoPreferences.preferences.edit().remove(pkKey).apply()
        }
    }
    walletRepository.walletDao.deleteWallet(walletId)

    Analytics.logEvent("WALLET_MENU_DELETE_WALLET", null)

    val action = ManageWalletAction.RECENT_DELETED_WALLET
    manageAction = action
    refreshWallet(walletLiveData.value?.id, true)
    manageAction = action
}
