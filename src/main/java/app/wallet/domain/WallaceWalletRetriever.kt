/*
 * Builds a WWallet with its accounts and their per-network addresses from the wallet, account and
 * network repositories. The by-id lookup loads the wallet and makes one HD wallet from its label.
 * It then walks the accounts, skipping hidden ones unless they are requested. For each network it
 * works out an address by network type and account kind. The main-wallet overload only resolves
 * the main wallet's id and hands it to the by-id lookup.
 */
package app.wallet.domain

import app.derivation.coinTypeForPath
import app.encoding.hexToBytes
import app.repository.AccountRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.WalletId
import java.security.InvalidParameterException
import wallet.core.jni.HDWallet
import wallet.core.jni.PrivateKey

class WallaceWalletRetriever(
    private val walletRepository: WalletRepository,
    private val accountRepository: AccountRepository,
    private val networkRepository: NetworkRepository
) : WalletRetriever {

    override suspend fun retrieveWallet(walletId: WalletId, includeHidden: Boolean): WWallet? {
        val wallet = walletRepository.getWalletById(walletId)

        if (wallet == null) {
            return null
        }

        // The HD wallet is built once, with an empty passphrase, and is shared by every multichain
        // account of this wallet.
        val hdWallet = HDWallet(walletRepository.getWalletLabel(wallet), "")

        val accounts = accountRepository.getAccounts(WalletId(wallet.id))

        val wAccounts = mutableListOf<WAccount>()

        for (account in accounts) {

            // The condition comes down to hidden and not includeHidden, so a hidden account is
            // kept only when includeHidden is true.
            if (account.hidden && !(account.hidden && includeHidden)) {
                continue
            }

            val wAddresses = mutableListOf<WAddress>()
            val wNetworks = mutableListOf<WNetwork>()

            // Both lists are loaded; multichain accounts use the stored networks
            val storedNetworks = networkRepository.getStoredNetworks()
            // Both lists are fetched again for each account, so every account reads the
            // repository's current lists.
            val sourceNetworks = networkRepository.networkSource.getNetworks()

            // AccountType.valueOf throws IllegalArgumentException when the stored type name
            // matches no enum constant, and that ends the whole retrieval.
            val networks = if (AccountType.valueOf(account.accountType) == AccountType.MULTICHAIN) {
                storedNetworks
            } else {
                sourceNetworks
            }

            for (network in networks) {
                val wNetwork = WNetwork(network)

                // Only multichain accounts derive their keys from the HD wallet
                val accountWallet = if (AccountType.valueOf(account.accountType) == AccountType.MULTICHAIN) {
                    hdWallet
                } else {
                    null
                }

                // Only EVM and Cosmos SDK networks derive an address. Every other network type
                // gets the constant string from the else branch.
                var address = when (NetworkType.valueOf(network.networkType)) {
                    NetworkType.EVMAddress -> {

                        if (account.accountIndex < 0) {
                            // A negative index marks an account backed by a stored private key
                            val privateKey =
                                accountRepository.getPreferenceString(WalletId(account.walletId), account.accountIndex)
                                    .hexToBytes()

                            // An empty byte array, for example from a missing stored key, gives an
                            // empty address instead of an exception.
                            if (privateKey.isNotEmpty()) {
                                try {

                                    val key =
                                        network.derivationPath.coinTypeForPath()
                                            .deriveAddress(PrivateKey(privateKey))

                                    key
                                } catch (e: InvalidParameterException) {
                                    // A key or derivation that is rejected is logged, and the
                                    // address becomes empty so the other networks and accounts
                                    // still load.
                                    e.printStackTrace()
                                    ""
                                }
                            } else {
                                ""
                            }
                        } else {
                            // accountWallet is null for accounts that are not multichain, so these
                            // EVM accounts end with an empty address. Multichain accounts derive
                            // at the network path plus the index, for example "m/44'/60'/0'/0"
                            // with index 3 becomes "m/44'/60'/0'/0/3".
                            val key = accountWallet?.getKey(
                                network.derivationPath.coinTypeForPath(),
                                "${network.derivationPath}/${account.accountIndex}"
                            )

                            key?.run {
                                network.derivationPath.coinTypeForPath().deriveAddress(this)
                            } ?: ""

                        }
                    }
                    // Cosmos SDK addresses have no stored-key branch and come only from the HD
                    // wallet. Accounts that are not multichain therefore get an empty address
                    // here.
                    NetworkType.COSMOSSDKAddress -> {
                        val key = accountWallet?.getKey(
                            network.derivationPath.coinTypeForPath(),
                            "${network.derivationPath}/${account.accountIndex}"
                        )

                        key?.run {
                            network.derivationPath.coinTypeForPath()
                                .deriveAddress(this)
                        } ?: ""
                    }
                    else -> {
                        "0x0000000000000000000000000000000000000000"
                    }
                }

                // Each network adds exactly one address and one network, even when the address is
                // empty, so the two lists stay aligned by position.
                val wAddress = WAddress(address, wNetwork)
                wAddresses.add(wAddress)
                wNetworks.add(wNetwork)

            }

            // The account keeps its stored index and hidden flag, so callers can tell accounts
            // with a stored key (a negative index) from derived ones.
            wAccounts.add(
                WAccount(
                    WalletId(wallet.id), account.accountIndex, account.name,
                    AccountType.valueOf(account.accountType), wAddresses, wNetworks,
                    hidden = account.hidden
                )
            )
        }

        // The wallet holds only the accounts that passed the hidden filter, in repository order.
        val wWallet = WWallet(WalletId(wallet.id), wallet.name, wallet.main, wAccounts)

        return wWallet
    }

    /**
     * Returns null when no main wallet exists. Otherwise it gives the same result as the by-id
     * lookup for the main wallet's id.
     */
    override suspend fun retrieveWallet(includeHidden: Boolean): WWallet? {
        val wallet = walletRepository.getMainWallet()

        if (wallet == null) {
            return null
        }

        return retrieveWallet(WalletId(wallet.id), includeHidden)
    }
}
