/*
 * Creates a new MULTICHAIN account after the main wallet's highest-indexed one, requests a balance
 * refresh and posts ShowInfoDialog; it stops without posting when there is no main wallet or no
 * account.
 */
package app.callbacks

import app.data.entity.AccountRecord
import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.data.model.WalletId

fun NameAccountViewModel.onContinueClick() {
    coroutineScope.launchSingle {
        val wallet = walletRepository.getMainWallet() ?: return@launchSingle

        val lastAccount = accountRepository.getAccounts(WalletId(wallet.id)).maxByOrNull {
            it.accountIndex
        } ?: return@launchSingle

        // Existing indexes 0 to 3 give the new account index 4.
        accountRepository.insertAccount(
            AccountRecord(
                wallet.id,
                lastAccount.accountIndex + 1,
                accountName,
                AccountType.MULTICHAIN.toString()
            )
        )

        balanceRepository.requestRefresh()

        events.postValue(NameAccountEvent.ShowInfoDialog())
    }
}
