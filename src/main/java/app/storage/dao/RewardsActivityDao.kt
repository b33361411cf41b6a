package app.storage.dao

import app.data.entity.AccountRecord

/**
 * The Account table, implemented by AccountDao. Accounts are addressed by wallet id and account
 * index; the row id only matters to the upsert.
 */
interface RewardsActivityDao {
    suspend fun upsert(entity: AccountRecord)
    suspend fun updateName(walletId: Long, accountIndex: Int, name: String)
    suspend fun setMultichain(walletId: Long, accountIndex: Int)
    suspend fun setHidden(walletId: Long, accountIndex: Int, hidden: Boolean)
    suspend fun setEvmImported(walletId: Long, accountIndex: Int)

    // Accounts whose index is negative, i.e. imported ones.
    suspend fun getPending(): List<AccountRecord>

    // Every account but the MULTICHAIN ones.
    suspend fun getAll(): List<AccountRecord>
    suspend fun countByAccount(walletId: Long): Int
    suspend fun getByWalletId(walletId: Long): List<AccountRecord>
}
