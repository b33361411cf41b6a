package app.storage.dao

import app.data.entity.Transaction

/**
 * The Transaction table, implemented by TransactionDao; rows belong to a wallet.
 */
interface RewardsDeviceDao {
    suspend fun insertDevice(entity: Transaction)

    // Deletes every transaction of the wallet.
    suspend fun deleteDevice(walletId: Int)
    suspend fun getDevices(walletId: Int): List<Transaction>
    suspend fun findDeviceByToken(symbol: String, walletId: Int): List<Transaction>
}
