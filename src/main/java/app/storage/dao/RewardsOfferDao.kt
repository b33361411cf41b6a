package app.storage.dao

import app.data.entity.GlobalCurrencyRecord

/**
 * The GlobalCurrency table, implemented by CurrencyDao.
 */
interface RewardsOfferDao {
    suspend fun countOffers(): Int

    // getOffers and getExpiredOffers both return the default tokens (defaultToken = 1).
    suspend fun getOffers(): List<GlobalCurrencyRecord>
    suspend fun findOfferByCode(symbol: String): GlobalCurrencyRecord?
    suspend fun getActiveOffers(): List<GlobalCurrencyRecord>
    suspend fun getExpiredOffers(): List<GlobalCurrencyRecord>

    // Deletes every row.
    suspend fun getOffer()
    suspend fun insertAll(list: List<GlobalCurrencyRecord>)
    suspend fun saveOffer(symbol: String, defaultToken: Boolean, idWallace: Int)
}
