/*
 * Reads the name, mnemonic and account count from the view model, imports through its repository,
 * then logs the event and posts Finished.
 */
package app.wallet.load

import android.os.Bundle
import app.logging.Analytics

/**
 * Imports the wallet with the selected number of accounts and reports the import.
 */
class ImportWalletCoroutine(private val viewModel: SelectAccountViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        // Wallets are counted before the import, so walletImported is true only for the first
        // wallet.
        viewModel.walletImported = repository.countWallets() == 0
        // A chosen count of 3 gives index 2; with no count the index is 0, which is reported as
        // one account.
        val accountIndex = viewModel.accountCountSource.value?.minus(1) ?: 0
        repository.importWallet(
            viewModel.walletName,
            viewModel.mnemonic,
            accountIndex,
        )
        val params = Bundle()
        params.putInt("NUM_ACCOUNTS", accountIndex + 1)
        Analytics.sendEvent("WALLET_IMPORT_SUCCESS", params)
        viewModel.events.setValue(ImportWalletEvent.Finished())
    }
}
