/*
 * Counts accounts across all wallets by summing each wallet's count, then logs one event with that
 * total and the wallet count; for example, wallets holding three and one accounts send 4 and 2.
 */
package app.filter

import android.os.Bundle
import app.logging.Analytics
import com.zalnera.wallace.data.model.WalletId

suspend fun logAnalyticsOnceCoroutine(walletViewModel: WalletViewModel) {
    var numAccounts: Int
    val wallets = walletViewModel.walletRepository.getAllWallets()
    numAccounts = 0
    for (wallet in wallets) {
        numAccounts += walletViewModel.accountRepository.countAccounts(
            WalletId(wallet.id)
        )
    }
    val param = Bundle().apply {
        putInt(
            "NUM_ACCOUNTS",
            numAccounts
        )
        putInt(
            "NUM_WALLET",
            wallets.size
        )
    }
    Analytics.events.sendEvent(
        "OPEN_WALLET",
        param
    )
}
