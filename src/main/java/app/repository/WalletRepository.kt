/*
 * Wraps wallet storage and remote wallet services behind suspend calls. Wallet rows live in one
 * DAO, account rows in another, and labels in preferences under the wallet id as a string. Each
 * network call awaits a deferred response and turns any exception into a failure through
 * ResultFactory, so callers get a WResult instead of a throw. The main wallet id is published
 * through a LiveData that getMainWallet and enableMainWallet update, and construction starts a
 * background load of it.
 */
package app.repository

import api.ConfigService
import api.WalletService
import app.data.entity.AccountRecord
import app.data.entity.Wallet
import app.logging.DistinctLiveData
import app.logging.RemoteLog
import preferences.CryptoPreferences
import result.ResultFactory
import app.storage.dao.RewardsAccountDao
import app.storage.dao.RewardsActivityDao
import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.data.model.FiatCurrency
import com.zalnera.wallace.data.model.WalletBalance
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.WalletBalanceRequest
import com.zalnera.wallace.data.model.request.WalletHomeBalancesRequest
import com.zalnera.wallace.data.model.request.simplex.PaymentIdRequest
import com.zalnera.wallace.data.model.response.OnRampResponse
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.data.model.response.WalletBalanceResponse
import com.zalnera.wallace.data.model.response.WalletsHomeResponse
import com.zalnera.wallace.utils.Keys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WalletRepository constructor(
    val walletDao: RewardsAccountDao,
    val accountDao: RewardsActivityDao,
    val mainDataSource: WalletService,
    val auxDataSource: ConfigService,
    val cryptoPreferences: CryptoPreferences
) {

    val logger = RemoteLog()

    /**
     * Both properties refer to the same object, so observers of mainWalletId see every value
     * posted here.
     */
    val mutableMainWalletId = DistinctLiveData<WalletId>()
    val mainWalletId: DistinctLiveData<WalletId> = mutableMainWalletId

    val apiKey = Keys.proBalmanKey()

    init {
        // The launch is not awaited, so mainWalletId may still hold no value right after
        // construction. It runs in GlobalScope, which does not tie it to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val mainWallet = getMainWallet()
            logger.logInfo("WalletRepository", "Loaded main wallet id from ${mainWallet}")
        }
    }

    /**
     * A missing key yields false. If the value is present but not a Boolean, the cast throws, and
     * the catch turns that into a failure.
     */
    suspend fun simplexEnabled(paymentIdRequest: PaymentIdRequest): WResult<Boolean> {
        return try {
            val result = mainDataSource.simplexProxy(apiKey, paymentIdRequest).await()
            val isKycUpdateRequired = if (result.containsKey("is_kyc_update_required")) {
                result["is_kyc_update_required"] as Boolean
            } else {
                false
            }
            WSuccess(isKycUpdateRequired)
        } catch (e: Exception) {
            ResultFactory.failure(logger, "WalletRepository", "getPaymentIdToBuyWithSimplex", e, e)
        }
    }

    suspend fun getAsyncWalletBalances(coin: WalletBalanceRequest): WResult<WalletBalance> {
        return try {
            val resp: WalletBalanceResponse = mainDataSource.getWalletBalance(Keys.proBalmanKey(), coin).await()
            WSuccess(WalletBalance(resp))
        } catch (e: Exception) {
            ResultFactory.failure(logger, "WalletRepository", "getAsyncWalletBalances", e, e)
        }
    }

    suspend fun getAsyncWalletHomeBalances(walletId: WalletHomeBalancesRequest): WResult<WalletsHomeResponse> {
        return try {
            val resp = mainDataSource.getWalletBalances(Keys.proBalmanKey(), walletId).await()
            WSuccess(resp)
        } catch (e: Exception) {
            ResultFactory.failure(logger, "WalletRepository", "getAsyncWalletHomeBalances", e, e)
        }
    }

    suspend fun getFiatCurrencyList(): WResult<List<FiatCurrency>> {
        return try {
            val resp = auxDataSource.getFiatCurrencies().await()
            WSuccess(resp)
        } catch (e: Exception) {
            ResultFactory.failure(logger, "WalletRepository", "getFiatCurrencyList", e, e)
        }
    }

    suspend fun getOnRampPlatforms(
        fiat: String,
        crypto: String,
        country: String,
        isFiat: String,
        amount: String,
        buyAmount: Double
    ): WResult<OnRampResponse> {
        return try {
            // isFiat is passed before country in this call, unlike the order of this method's
            // parameters.
            val resp = mainDataSource.getOnRamp(
                apiKey,
                fiat,
                crypto,
                isFiat,
                country,
                amount,
                buyAmount
            ).await()
            WSuccess(resp)
        } catch (e: Exception) {
            ResultFactory.failure(logger, "WalletRepository", "getPaymentIdToBuyWithSimplex", e, e)
        }
    }


    /**
     * The wallet is flagged true only when the table was empty before the insert. It is then
     * looked up by name to get its stored id. If that lookup returns null, no label or account is
     * written. Otherwise, one account with index 0 is created.
     */
    suspend fun createWallet(walletName: String, walletLabel: String) {
        val isFirst = walletDao.countAll() == 0
        walletDao.insert(Wallet(walletName, isFirst, ""))
        val wallet = getWalletByName(walletName)
        wallet?.let {
            cryptoPreferences.setWalletLabel(it.id.toString(), walletLabel)
            accountDao.upsert(
                AccountRecord(it.id, 0, "", AccountType.MULTICHAIN.toString())
            )
        }
    }

    /**
     * Reads the preferences directly under the id string. A missing entry returns an empty string.
     */
    fun getWalletLabel(wallet: Wallet): String {
        return cryptoPreferences.preferences.getString(wallet.id.toString(), "") ?: ""
    }

    fun getWalletLabelById(id: Long): String {
        return cryptoPreferences.preferences.getString(id.toString(), "") ?: ""
    }

    suspend fun importWallet(walletName: String, walletLabel: String, accountCount: Int) {
        val isFirst = walletDao.countAll() == 0
        walletDao.insert(Wallet(walletName, isFirst, ""))
        val wallet = getWalletByName(walletName) ?: return
        cryptoPreferences.setWalletLabel(wallet.id.toString(), walletLabel)
        // A negative count still keeps the wallet and its label, but creates no accounts.
        if (accountCount < 0) {
            return
        }
        // The range is inclusive, so accountCount 2 upserts indices 0, 1 and 2, and 0 upserts one
        // account.
        for (i in 0..accountCount) {
            accountDao.upsert(
                AccountRecord(wallet.id, i, "", AccountType.MULTICHAIN.toString())
            )
        }
    }

    suspend fun getMainWallet(): Wallet? {
        val wallet = walletDao.getFirst()
        // Publishes null when no wallet is stored, so observers also see the empty state. Posted,
        // as the first call comes from init on the IO dispatcher.
        mutableMainWalletId.postValue(WalletId.fromOrNull(wallet?.id))
        return wallet
    }

    /**
     * Does nothing when no wallet is stored. The current first wallet is passed to markSynced
     * before setMain gets the new id. Because getMainWallet also posts, observers may see the old
     * id and then the new one.
     */
    suspend fun enableMainWallet(walletId: WalletId) {
        val mainWallet = getMainWallet() ?: return
        walletDao.markSynced(mainWallet.id)
        walletDao.setMain(walletId)
        mutableMainWalletId.postValue(walletId)
    }

    suspend fun countWallets(): Int {
        return walletDao.countAll()
    }

    suspend fun getAllWallets(): List<Wallet> {
        return walletDao.getAll()
    }

    suspend fun getWalletById(walletId: WalletId): Wallet? {
        return walletDao.getById(walletId.value)
    }

    /**
     * Create and import rely on this to recover the id of the row they just inserted. With
     * duplicate names, the row returned depends on the DAO query.
     */
    suspend fun getWalletByName(name: String): Wallet? {
        return walletDao.getByName(name)
    }
}
