/*
 * Fetches gas prices and multichain balances from the wallet service, resolves fee router
 * addresses, and reads stored networks and a last config sync timestamp. Gas lookups never return
 * a failure for an Exception: missing fields or thrown exceptions are logged and replaced by
 * default prices wrapped in WSuccess. Balance failures instead become error results through
 * ResultFactory.error. feeRouterByNetwork is mutable state assigned from outside, and until it has
 * a value getFeeRouterAddress reads addresses kept in wallacePreferences. The sync timestamp is
 * written by setLastConfigSync and read back by LastConfigSyncTimestampLambda under the same
 * preference key.
 */
package app.repository

import api.WalletService
import app.data.entity.Network2
import app.logging.RemoteLog
import app.preferences.WallacePreferences
import app.result.ResultFactory
import app.storage.dao.RewardsBadgeDao
import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.data.model.CosmosGasPrices
import com.zalnera.wallace.data.model.FeeRouterByNetwork
import com.zalnera.wallace.data.model.GasPrices
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.request.NetworkAccountBalancesRequest
import com.zalnera.wallace.data.model.response.NetworkBalanceResponse
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.utils.Keys

class NetworkRepository(
    private val mainDataSource: WalletService,
    val networkDao: RewardsBadgeDao,
    internal val wallacePreferences: WallacePreferences
) {
    private val logger = RemoteLog()

    /**
     * Null until assigned from outside. A null object or a null field for one network both lead
     * getFeeRouterAddress to the stored address.
     */
    var feeRouterByNetwork: FeeRouterByNetwork? = null

    suspend fun getAsyncCosmosGasPrices(): WResult<CosmosGasPrices> {
        return try {
            val gasResponse = mainDataSource.getCosmosGas(Keys.proBalmanKey()).await()

            // A null response, a null estimatedGas or a null gasPrices all take the default branch
            // rather than producing an error.
            val gasPrice = gasResponse?.estimatedGas?.gasPrices
            if (gasPrice != null) {
                WSuccess(gasPrice)
            } else {
                val source = "NetworkRepository"
                logger.logError(source, "Some value for CosmosNetwork cannot be retrieved, calculating gas prices by default", null)
                WSuccess(CosmosGasPrices.defaultValue())
            }
        } catch (throwable: Exception) {
            val source = "NetworkRepository"
            logger.logError(source, "Failed getAsyncGasPrices for network CosmosNetwork return default by network", throwable)
            WSuccess(CosmosGasPrices.defaultValue())
        }
    }

    suspend fun getAsyncGasPrices(networkKey: String): WResult<GasPrices> {
        return try {
            val gasResponse = mainDataSource.getEstimatedGasByNetwork(Keys.proBalmanKey(), networkKey).await()

            val gasPrice = gasResponse?.estimatedGas?.gasPrices
            if (gasPrice != null) {
                WSuccess(gasPrice)
            } else {
                val source = "NetworkRepository"
                logger.logError(source, "Some value for network:$networkKey cannot be retrieved, calculating gas prices by default", null)
                // The fallback depends on networkKey, so each network gets its own default prices.
                WSuccess(GasPrices.defaultByNetwork(networkKey))
            }
        } catch (throwable: Exception) {
            val source = "NetworkRepository"
            logger.logError(source, "Failed getAsyncGasPrices for network $networkKey return default by network", throwable)
            WSuccess(GasPrices.defaultByNetwork(networkKey))
        }
    }

    suspend fun getAsyncNetworkBalances(request: NetworkAccountBalancesRequest): WResult<NetworkBalanceResponse> {
        return try {
            val networkBalanceResponse =
                mainDataSource.getNetworkBalances(Keys.proBalmanKey(), request).await()

            // Every account balance in the response is overwritten to MULTICHAIN, whatever type
            // the server sent, before the response is returned.
            networkBalanceResponse.currenciesBalance.forEach { balance ->
                balance.accountBalances.forEach { accountBalance ->
                    accountBalance.accountType = AccountType.MULTICHAIN
                }
            }
            WSuccess(networkBalanceResponse)
        } catch (throwable: Exception) {
            // Unlike the gas lookups, a failure here is returned as an error result. The same
            // throwable is passed as both the cause and showApiError.
            ResultFactory.error(
                logger = logger,
                source = "NetworkRepository",
                message = "getAsyncNetworkBalances",
                throwable = throwable,
                showApiError = throwable
            )
        }
    }

    // Uses the fetched fee router address, falling back to the stored one.
    fun getFeeRouterAddress(network: String): String {
        // Example: "BSCNetwork" with feeRouterByNetwork still null and no stored bsc address
        // returns "". Any network name not listed also returns "".
        return when (network) {
            "PolygonNetwork" -> {
                feeRouterByNetwork?.polygon ?: wallacePreferences.preferences.getString(
                    wallacePreferences.polygonKey,
                    ""
                )!!
            }
            "EthereumNetwork" -> {
                feeRouterByNetwork?.ethereum ?: wallacePreferences.preferences.getString(
                    wallacePreferences.ethereumKey,
                    ""
                )!!
            }
            "BSCNetwork" -> {
                feeRouterByNetwork?.bsc ?: wallacePreferences.preferences.getString(
                    wallacePreferences.bscKey,
                    ""
                )!!
            }
            else -> {
                ""
            }
        }
    }

    suspend fun retrieveAllWNetworks(): List<WNetwork> =
        networkDao.getBadges().map {
            // Each stored Network2 row is wrapped in a WNetwork, keeping the DAO's order.
            WNetwork(it)
        }

    suspend fun getStoredNetworks(): List<Network2> =
        networkDao.getBadges()

    /**
     * A new LastConfigSyncTimestampLambda is built on every call, and it reads lastConfigSyncKey
     * through this repository.
     */
    suspend fun getLastConfigSync(): Long = LastConfigSyncTimestampLambda(this)()

    // The server's config timestamp the stored networks and currencies were loaded at.
    fun setLastConfigSync(lastSynced: Long) {
        // This writes the same lastConfigSyncKey that getLastConfigSync reads, so a value set here
        // is what later reads return.
        wallacePreferences.preferences.edit().putLong(wallacePreferences.lastConfigSyncKey, lastSynced).apply()
    }

    /**
     * The networks of an account not derived from the wallet's mnemonic: an imported key has
     * addresses on the EVM networks alone.
     */
    val networkSource = EvmNetworks()

    /**
     * Declared as an inner class so that it can reach the outer repository's networkDao.
     */
    inner class EvmNetworks {
        suspend fun getNetworks(): List<Network2> = networkDao.getUnlockedBadges()
    }
}
