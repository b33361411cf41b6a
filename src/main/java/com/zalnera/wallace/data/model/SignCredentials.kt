/*
 * Holds the wallet, account, address and web3j Credentials used to sign for a rewards address. The
 * companion lookup finds that address inside a retrieved wallet. It takes a hex private key either
 * from stored preferences or from an Ethereum key derived from the wallet's HD mnemonic. It
 * returns null when any step fails.
 */
package com.zalnera.wallace.data.model

import app.wallet.domain.WallaceWalletRetriever
import app.repository.AccountRepository
import app.repository.WalletRepository
import util.toHex
import org.web3j.crypto.Credentials
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import java.math.BigInteger
import java.security.SecureRandom

data class SignCredentials(
    val wallet: WWallet,
    val account: WAccount,
    val address: WAddress,
    val credentials: Credentials
) {

    fun get256BitRandomNumber(): BigInteger {
        val secureRandom = SecureRandom()
        // Draws uniformly from 0 to 2^255 - 1 with a fresh SecureRandom on each call.
        return BigInteger(255, secureRandom)
    }

    companion object {

        suspend fun getRewardsSignCredentials(
            rewardsChainId: WalletId?,
            rewardsChainAccount: RewardsAddress?,
            walletRetriever: WallaceWalletRetriever,
            walletRepository: WalletRepository,
            accountRepository: AccountRepository
        ): SignCredentials? {
            // Either id missing means there is nothing to look up.
            if (rewardsChainId == null || rewardsChainAccount == null) return null
            // Hidden wallets are excluded, so an address that exists only in a hidden wallet
            // yields null.
            val wallet = walletRetriever.retrieveWallet(rewardsChainId, includeHidden = false)
            if (wallet != null) {
                var account: WAccount? = null
                var address: WAddress? = null
                for (walletAccount in wallet.listAccount) {
                    for (walletAddress in walletAccount.addresses) {
                        if (walletAddress.value == rewardsChainAccount.value) {
                            account = walletAccount
                            address = walletAddress
                            // break leaves only the inner loop, so later accounts are still
                            // scanned and the last matching address wins.
                            break
                        }
                    }
                }
                if (account != null && address != null) {
                    // A negative account index selects a key stored in preferences under the
                    // wallet id and index; other indexes are derived.
                    val privateKey =
                        if (account.accountIndex < 0) accountRepository.getPreferenceString(
                            rewardsChainId, account.accountIndex
                        )
                        else {
                            // The result is used as the HD wallet mnemonic with an empty
                            // passphrase. The key path appends the account index to the network's
                            // derivation path, e.g. account 2 gives "<path>/2".
                            val masterKey = walletRepository.getWalletLabelById(rewardsChainId.value)
                            val hdWallet = HDWallet(masterKey, "")
                            val derivationPath = address.network.derivationPath
                            val ethereum = CoinType.ETHEREUM
                            val ethKey = hdWallet.getKey(
                                ethereum,
                                "$derivationPath/${account.accountIndex}"
                            ).data()
                            ethKey.toHex()
                        }
                    // An empty key string, such as one read from an unset preference, returns null
                    // instead of building credentials.
                    if (privateKey.isNotEmpty()) {
                        val credentials: Credentials = privateKey.let { Credentials.create(it) }

                        return SignCredentials(
                            wallet, account, address, credentials
                        )
                    }
                }
            }
            return null
        }

    }
}
