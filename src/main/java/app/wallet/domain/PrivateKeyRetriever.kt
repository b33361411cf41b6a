/*
 * Finds an account's private key on one address's network and returns it as a hex string. It
 * always works from the main wallet. A non-negative account index rebuilds an HD wallet from the
 * wallet label and derives the key there. A negative index reads a stored preference string
 * instead. Null is returned when there is no main wallet or the key comes out null or empty.
 */
package app.wallet.domain

import app.derivation.coinTypeForPath
import app.encoding.toHexString
import app.repository.AccountRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WalletId
import wallet.core.jni.HDWallet

class PrivateKeyRetriever(
    private val walletRepository: WalletRepository,
    private val accountRepository: AccountRepository
) {
    suspend fun retrievePrivateKey(account: WAccount, address: WAddress): String? {
        val wallet = walletRepository.getMainWallet()

        if (wallet != null) {

            val key: String

            if (account.accountIndex >= 0) {
                // The label is passed as the mnemonic with an empty passphrase. The path is the
                // network path with the index added, so "m/44'/60'/0'/0" with index 2 becomes
                // "m/44'/60'/0'/0/2".
                val hdWallet = HDWallet(walletRepository.getWalletLabel(wallet), "")
                key = hdWallet.getKey(
                    address.network.derivationPath.coinTypeForPath(),
                    "${address.network.derivationPath}/${account.accountIndex}"
                ).data().toHexString()
            } else {
                // A negative index marks an account backed by a stored private key
                key =
                    accountRepository.getPreferenceString(WalletId(wallet.id), account.accountIndex)

            }

            // This check also covers a stored key that is null or blank, so callers only ever get
            // a usable string or null.
            if (!key.isNullOrEmpty()) {
                return key
            }

        }

        return null
    }
}
