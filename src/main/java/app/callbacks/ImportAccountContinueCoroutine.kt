/*
 * Imports a private-key account into the main wallet inside a coroutine started with launchSingle.
 * If the key is already stored for this wallet, it posts AccountAlreadyImported and stops.
 * Otherwise it inserts the account record, saves the key in crypto preferences under buildKey for
 * the new index, logs an import event, requests a balance refresh and posts ImportSucceeded. With
 * no main wallet or no existing accounts, it ends without posting anything.
 */
package app.callbacks

import android.os.Bundle
import app.data.entity.AccountRecord
import app.logging.Analytics
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.presentation.account.ImportAccountEvent
import com.zalnera.wallace.presentation.account.ImportAccountViewModel

fun ImportAccountViewModel.onContinueButtonClick() {
    coroutineScope.launchSingle {
        val wallet = walletRepository.getMainWallet() ?: return@launchSingle
        val walletId = wallet.id.toString()

        val alreadyImported = accountRepository.cryptoPreferences.preferences.all.run {
            if (containsValue(privateKey)) {
                // The key counts as already imported only if a preference holding this exact key
                // has a name whose text before the first "PK" equals this wallet's id.
                filterValues { it == privateKey }.any { it.key.split("PK")[0] == walletId }
            } else false
        }

        if (alreadyImported) {
            events.postValue(ImportAccountEvent.AccountAlreadyImported())
            return@launchSingle
        }

        val existingAccounts = accountRepository.getAccounts(WalletId(wallet.id))
        val smallestIndexAccount = existingAccounts.minByOrNull { it.accountIndex } ?: return@launchSingle
        // Imported accounts go below the lowest index: with indexes 0, 1 and 2 the new account
        // gets -1, and a later import gets -2.
        val importedAccountIndex = smallestIndexAccount.accountIndex - 1
        smallestIndexAccount.accountIndex = importedAccountIndex

        accountRepository.insertAccount(
            AccountRecord(
                walletId = wallet.id,
                accountIndex = importedAccountIndex,
                name = accountName,
                accountType = accountType.toString(),
                hidden = false
            )
        )

        accountRepository.cryptoPreferences.putString(
            accountRepository.buildKey(WalletId(wallet.id), importedAccountIndex), privateKey
        )

        val action = ManageWalletAction.RECENT_IMPORTED_ACCOUNT

        Analytics.logEvent("WALLET_IMPORT_SUCCESS", Bundle().apply { putInt("NUM_ACCOUNTS", 1) })
        balanceRepository.requestRefresh()
        events.postValue(ImportAccountEvent.ImportSucceeded())
    }
}
