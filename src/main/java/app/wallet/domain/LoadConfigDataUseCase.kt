/*
 * Loads the remote configuration that the wallet needs before it can run. It fetches app-version
 * data, stores the per-network fee-router values in preferences, and then refreshes the cached
 * network and currency tables when the server's config timestamp differs from the stored one.
 * loadConfigData drives the flow: version fetch, then networks, then currencies, then the
 * version-check result. Each load step falls back to cached data when the fetch fails and cached
 * rows exist, and aborts with the exception otherwise.
 */
package app.wallet.domain

import api.ConfigService
import api.WalletService
import app.data.entity.Network2
import app.logging.Logger2
import app.logging.RemoteLog
import app.preferences.WallacePreferences
import app.repository.ConfigRepository
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import com.zalnera.wallace.data.model.VersionUpdateCheck
import com.zalnera.wallace.data.model.response.AppVersionResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.utils.Keys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The class holds no mutable state of its own; the only state across calls is in preferences and
 * the repositories.
 */
class LoadConfigDataUseCase(
    private val mainDataSource: WalletService,
    private val auxDataSource: ConfigService,
    private val networkRepository: NetworkRepository,
    private val currencyRepository: CurrencyRepository,
    private val wallacePreferences: WallacePreferences,
    private val configRepository: ConfigRepository
) {

    private val logger: Logger2 = RemoteLog()

    /**
     * The count of cached currency rows is the test for whether a currency cache exists, both when
     * deciding to refresh and when deciding to tolerate failures.
     */
    suspend fun countCurrencies(): Int {
        return currencyRepository.currencyDao.countOffers()
    }

    suspend fun fetchAppVersionsAndSaveFeeRouterByNetwork(): WResult<AppVersionResponse> {
        return try {
            // Any exception from the request or await lands in the catch, so callers receive
            // WError instead of a thrown exception.
            val appVersionResponse = auxDataSource.getAppVersion().await()

            // Save fee router data
            val feeRouter = appVersionResponse.feeRouterByNetwork
            // The three values go in three separate edits, and apply schedules the writes
            // asynchronously. These writes run only when the fetch succeeded.
            wallacePreferences.preferences.edit()
                .putString(wallacePreferences.ethereumKey, feeRouter.ethereum).apply()
            wallacePreferences.preferences.edit()
                .putString(wallacePreferences.bscKey, feeRouter.bsc).apply()
            wallacePreferences.preferences.edit()
                .putString(wallacePreferences.polygonKey, feeRouter.polygon).apply()

            WSuccess(appVersionResponse)
        } catch (ex: Exception) {
            WError(ex)
        }
    }

    suspend fun loadConfigData(): WResult<VersionUpdateCheck> {
        val appVersionsResponse = fetchAppVersionsAndSaveFeeRouterByNetwork()

        // When the fetch fails, the previous fee-router values decide the outcome: if any are
        // stored, startup continues as OK; otherwise the error is returned.
        if (appVersionsResponse is WError) {
            // Check if fee router data is cached to determine appropriate response
            val isFeeRouterDataCached = withContext(Dispatchers.IO) {
                // Only the ethereum value is checked, and an empty string counts as not cached,
                // because "" is the default.
                wallacePreferences.preferences.getString(wallacePreferences.ethereumKey, "")!!.length > 0
            }
            return if (isFeeRouterDataCached) {
                logger.logDebug(
                    "LoadConfigDataContract",
                    "Failed to fetch app versions, maybe checking in the future"
                )
                WSuccess(VersionUpdateCheck.OK)
            } else {
                logger.logWarning(
                    "LoadConfigDataContract",
                    "Main data is cached but we are missing crucial fee router info",
                    appVersionsResponse.throwable
                )
                appVersionsResponse
            }
        }

        val data = (appVersionsResponse as WSuccess<AppVersionResponse>).data
        // The app versions are processed before the loads, but their result is only used at the
        // end, and a failure there does not stop the loads.
        val processAppVersions =
            configRepository.getAppVersions(data)

        val lastSynced = data.lastConfigUpdated
        // Networks must load before currencies. mandatoryCurrencyLoad writes the shared sync
        // timestamp, so running it first would make this step see matching timestamps and skip
        // refreshing stale networks.
        val networkLoadResponse = mandatoryNetworkLoad(lastSynced)

        if (networkLoadResponse != null) {
            return WError(networkLoadResponse)
        }

        val currencyLoadResponse = mandatoryCurrencyLoad(lastSynced)

        if (currencyLoadResponse != null) {
            return WError(currencyLoadResponse)
        }

        // A failed app-version processing step is downgraded to OK, so it never blocks startup.
        val result: VersionUpdateCheck = when (processAppVersions) {
            is WError -> {
                logger.logError(
                    "LoadConfigDataContract",
                    "Ignoring processing app versions",
                    processAppVersions.throwable
                )
                VersionUpdateCheck.OK
            }
            is WSuccess -> processAppVersions.data
        }

        return WSuccess(result)
    }

    suspend fun mandatoryCurrencyLoad(lastSynced: Long): Throwable? {
        return try {
            val lastConfigSync = withContext(Dispatchers.IO) { networkRepository.getLastConfigSync() }
            // The refresh runs on an empty cache, an unset timestamp (-1), or any mismatch. For
            // example, stored 100 and server 120 triggers a fetch, while 120 and 120 with cached
            // rows skips it.
            if (countCurrencies() == 0 || lastConfigSync == -1L || lastSynced != lastConfigSync) {
                val currenciesResponse =
                    mainDataSource.getGlobalCurrencyInfo(Keys.proBalmanKey()).await()
                // The enabled currencies are read before saveGlobalCurrencies overwrites the
                // table, so the loop can re-enable them by symbol and idWallace afterwards.
                val tokenList =
                    currencyRepository.retrieveAllEnabledGlobalCurrencies()
                currencyRepository.currencyDao.getOffer()
                currencyRepository.saveGlobalCurrencies(currenciesResponse.globalCurrencies)

                tokenList.forEach {
                    currencyRepository.updateGlobalCurrency(
                        it.symbol,
                        true,
                        it.idWallace
                    )
                }

                // Networks and currencies share this timestamp; it is only stored here
                networkRepository.setLastConfigSync(lastSynced)
            }

            // A null result means success or an acceptable skip; a non-null Throwable means the
            // caller must abort.
            null
        } catch (ex: Exception) {
            // The timestamp is written only on success, so after a failure the next run retries
            // the refresh.
            if (countCurrencies() > 0) {
                logger.logError(
                    "LoadConfigDataContract",
                    "Loading of currencies failed ($ex) but we have cached data, so go ahead anyway…",
                    throwable = null
                )
                null
            } else {
                logger.logWarning(
                    "LoadConfigDataContract",
                    "Failed to load currencies, need to abort",
                    ex
                )
                ex
            }
        }
    }

    suspend fun mandatoryNetworkLoad(lastSynced: Long): Throwable? {
        return try {
            val lastConfigSync = withContext(Dispatchers.IO) { networkRepository.getLastConfigSync() }
            // Same refresh rule as the currency load, keyed on the cached network row count
            // instead.
            if (networkRepository.networkDao.countBadges() == 0 || lastConfigSync == -1L || lastSynced != lastConfigSync) {
                val networkInfoResponse =
                    mainDataSource.getNetworkInfo(Keys.proBalmanKey()).await()
                // The table is cleared and then fully reinserted, so networks missing from the
                // response disappear.
                networkRepository.networkDao.clearBadges()
                networkRepository.networkDao.insertBadges(
                    networkInfoResponse.networks.map {
                        // A blank or whitespace-only networkLayName falls back to the network
                        // name. For example, "  " trimmed is empty, so the network value is used.
                        Network2(
                            it.network,
                            it.wrappedAddress,
                            layName = if (it.networkLayName.trim().isEmpty()) it.network else it.networkLayName,
                            networkType = it.networkType.toString(),
                            derivationPath = it.derivationPath,
                            it.chainId,
                            it.blockExplorerUrl,
                            nodeList = it.nodeList
                        )
                    }
                )
            }

            null
        } catch (ex: Exception) {
            // Without cached currencies the load aborts even if networks are cached. Otherwise,
            // cached networks let startup continue, and an empty network cache aborts.
            if (countCurrencies() <= 0) {
                logger.logWarning("LoadConfigDataContract", "Failed to load networks, need to abort", ex)
                ex
            } else if (networkRepository.networkDao.countBadges() > 0) {
                logger.logError(
                    "LoadConfigDataContract",
                    "Loading of networks failed ($ex) but we have cached data, so go ahead anyway…",
                    throwable = null
                )
                null
            } else {
                logger.logWarning("LoadConfigDataContract", "Failed to load networks, need to abort", ex)
                ex
            }
        }
    }
}
