/*
 * Stores a transaction by passing it straight to the DAO's insertDevice method.
 */
package app.repository

import app.data.entity.Transaction
import app.storage.dao.RewardsDeviceDao

class TransactionStore(
    val transactionDao: RewardsDeviceDao,
) {
    suspend fun insertTransaction(transaction: Transaction) {
        transactionDao.insertDevice(transaction)
    }
}
