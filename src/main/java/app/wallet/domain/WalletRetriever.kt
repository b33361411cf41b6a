/*
 * Loads a wallet, by id or the main one, with its accounts; hidden accounts are included only on
 * request.
 */
package app.wallet.domain

import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.WalletId

interface WalletRetriever {
    suspend fun retrieveWallet(walletId: WalletId, includeHidden: Boolean): WWallet?

    suspend fun retrieveWallet(includeHidden: Boolean = false): WWallet?
}
