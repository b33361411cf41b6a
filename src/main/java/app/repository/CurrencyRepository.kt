/*
 * Reads send configuration from two remote services and keeps a local table of global currencies
 * through a DAO. The remote calls turn any exception into an error result from ResultFactory,
 * passing the shared RemoteLog, the class tag and the operation name. Local reads turn stored
 * records into WGlobalCurrency, and saveGlobalCurrencies does the reverse. getCurrencies is built
 * on getGlobalCurrencyEntities.
 */
package app.repository

import api.ConfigService
import api.WalletService
import app.data.entity.GlobalCurrencyRecord
import app.logging.RemoteLog
import app.preferences.WallacePreferences
import app.storage.dao.RewardsOfferDao
import app.util.ResultFactory
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.response.GlobalCurrencyConfigResponse
import com.zalnera.wallace.data.model.response.SendConfigResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.utils.Keys
import org.json.JSONArray

class CurrencyRepository (
    protected val mainDataSource: WalletService,
    protected val auxDataSource: ConfigService,
    val currencyDao: RewardsOfferDao,
    wallacePreferences: WallacePreferences,
) {
    /**
     * Logging instance handed to ResultFactory on every failure; both remote methods share it.
     */
    private val mutex = RemoteLog()

    suspend fun getSendBucketConfig(bucket: Int): WResult<GlobalCurrencyConfigResponse> {
        return try {
            val l = this.auxDataSource.getSendConfig().await()
            // An empty response becomes an error wrapping NoSuchElementException, before any
            // lookup is tried.
            if (l.isEmpty()) return WError(NoSuchElementException())
            // The bucket number is widened to Long to serve as the key. If the lookup does not
            // yield a GlobalCurrencyConfigResponse, the cast throws and the catch below turns it
            // into an error.
            return WSuccess(l[bucket.toLong()] as GlobalCurrencyConfigResponse)
        } catch (t: Exception) {
            ResultFactory.error(mutex, TAG, "getSendBucketConfig", t, t)
        }
    }

    suspend fun getSendConfig(network: Int): WResult<SendConfigResponse> {
        return try {
            // The currency argument is fixed to "USD", so only the network varies between calls.
            val l = this.mainDataSource.getSendCurrencyConfig(Keys.proBalmanKey(), network, "USD").await()
            return WSuccess(l)
        } catch (t: Exception) {
            ResultFactory.error(mutex, TAG, "getSendConfig", t, t)
        }
    }

    /**
     * Returns null when no stored record matches the code.
     */
    suspend fun getWGlobalCurrency(code: String): WGlobalCurrency? {
        val offerCurrency = currencyDao.findOfferByCode(code)
        if (offerCurrency != null) {
            return WGlobalCurrency(offerCurrency)
        }else{
            return null
        }
    }

    suspend fun saveGlobalCurrencies(currencies: List<WGlobalCurrency>) {
        // The two list fields are stored as JSON array strings, so each currency fits in one
        // record.
        return this.currencyDao.insertAll(currencies.map { currency -> GlobalCurrencyRecord(
            symbol = currency.symbol,
            currencyName = currency.name,
            defaultToken = currency.defaultToken,
            idWallace = currency.idWallace,
            networkList = JSONArray(currency.networksList).toString(),
            logoEnd = currency.logoEndingUrl,
            paymentCard = JSONArray(currency.paymentCard).toString())
        })
    }

    suspend fun retrieveAllEnabledGlobalCurrencies():List<WGlobalCurrency> {
        // An empty table gives an empty list.
        val currencies = currencyDao.getExpiredOffers()
        return currencies.map { offerCurrency ->
            WGlobalCurrency(offerCurrency)
        }
    }

    suspend fun getGlobalCurrencyEntities(): List<GlobalCurrencyRecord> {
        // Returns the raw records without converting them; getCurrencies converts and filters
        // them.
        return this.currencyDao.getActiveOffers()
    }

    /** The currencies the app knows that the given network carries, for the swap's pickers. */
    suspend fun getCurrencies(network: WNetwork): List<WGlobalCurrency> =
        getGlobalCurrencyEntities().map { WGlobalCurrency(it) }.filter { it.networksList.contains(network.network) }

    /**
     * Passes the follow flag and the index straight to saveOffer for the record with this code.
     */
    suspend fun updateGlobalCurrency(code: String, inFollow: Boolean, index: Int) {
        this.currencyDao.saveOffer(code, inFollow, index)
    }

    companion object {

        /**
         * Labels every error result produced by this repository.
         */
        private const val TAG = "CurrencyRepository"
    }
}
