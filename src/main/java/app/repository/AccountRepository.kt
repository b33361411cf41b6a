/*
 * Bridges account data between remote services and local storage: multichain balances come from
 * WalletService, while Cosmos account numbers, broadcasts and simulations go to CosmosService.
 * Each remote call is awaited, reduced to the part callers need, wrapped in WSuccess and run
 * inside runCatching with the shared RemoteLog handler and a class and method label. Account names
 * and records are read and written through the DAO, keyed by the wallet id's value. Per-account
 * preference strings are looked up under keys made by buildKey.
 */
package app.repository

import api.CosmosService
import api.WalletService
import app.data.entity.AccountRecord
import app.logging.RemoteLog
import result.runCatching
import app.storage.dao.RewardsActivityDao
import preferences.CryptoPreferences
import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.NetworkAccountBalancesRequest
import com.zalnera.wallace.data.model.request.SerializeSimulateRequest
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.utils.Keys

class AccountRepository(
    val accountDao: RewardsActivityDao,
    private val mainDataSource: WalletService,
    private val cosmosDataSource: CosmosService,
    val cryptoPreferences: CryptoPreferences
) {
    private val errorHandler = RemoteLog()

    suspend fun getAsyncAccountBalances(request: NetworkAccountBalancesRequest) =
        runCatching(errorHandler, "AccountRepository", "getAsyncAccountBalances") {
            val response = mainDataSource.getAccountBalances(Keys.proBalmanKey(), request).await()
            // Mutates each returned balance in place, so every account in the response is tagged
            // MULTICHAIN before the response is wrapped.
            response.accountsBalance.onEach {
                it.accountType = AccountType.MULTICHAIN
            }
            WSuccess(response)
        }

    // Cosmos
    suspend fun getCosmosAccountNumber(address:String) =
        runCatching(errorHandler, "AccountRepository", "getCosmosAccountNumber") {
            val response = cosmosDataSource.getAccountNumber(address).await()
            WSuccess(response.account)
        }

    fun getPreferenceString(walletId: WalletId, accountIndex: Int): String {
        // Uses the same key format as buildKey; a null preference comes back as an empty string,
        // never null.
        return cryptoPreferences.getPreferenceString(buildKey(walletId, accountIndex)) ?: ""
    }

    suspend fun sendCosmosTransaction(request: SerializeSimulateRequest) =
        runCatching(errorHandler, "AccountRepository", "sendCosmosTransaction") {
            val response = cosmosDataSource.broadcastTx(request).await()
            WSuccess(response.txResponse)
        }

    suspend fun simulateSendCosmosTransaction(request: SerializeSimulateRequest) =
        runCatching(errorHandler, "AccountRepository", "simulateSendCosmosTransaction") {
            val response = cosmosDataSource.simulateTx(request).await()
            WSuccess(response.gasInfo)
        }

    suspend fun saveAccountSetting(note: String, walletId: WalletId?, index: Int?) {
        // The name is written only when both wallet id and index are present; otherwise the call
        // does nothing and reports nothing.
        if (walletId != null && index != null) {
            accountDao.updateName(walletId.value, index, note)
        }
    }

    fun buildKey(walletId: WalletId, accountIndex: Int): String {
        // For a wallet id value w1 and account index 3 the key is w1PK3.
        return "${walletId.value}PK$accountIndex"
    }

    suspend fun getAccounts(walletId: WalletId): List<AccountRecord> {
        return accountDao.getByWalletId(walletId.value)
    }

    suspend fun insertAccount(accountRecord: AccountRecord) {
        return accountDao.upsert(accountRecord)
    }

    suspend fun countAccounts(walletId: WalletId): Int = accountDao.countByAccount(walletId.value)
}
