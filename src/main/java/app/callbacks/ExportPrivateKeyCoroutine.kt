/*
 * Fetches the private key for the held account and address, logs an analytics event and posts it
 * for the screen.
 */
package app.callbacks

import app.database.WalletEntity
import app.logging.Analytics
import com.zalnera.wallace.data.model.WalletId

internal suspend fun exportPrivateKeyCoroutine(viewModel: ManageAccountDetailViewModel) {
    // Without a main wallet, nothing is exported.
    val mainWallet: WalletEntity = viewModel.walletRepository.getMainWallet() ?: return
    WalletId(mainWallet.id)
    // Both LiveData values must be non-null here, or this throws.
    val mnemonic: String? = viewModel.retrievePrivateKeyUseCase.retrievePrivateKey(viewModel.account.value!!, viewModel.address.value!!)
    mnemonic ?: return
    Analytics.logEvent("WALLET_MENU_ACCOUNT_EXPORT_PK", null)
    viewModel.events.value = ManageAccountDetailEvent.PrivateKeyExported(mnemonic)
}
