package app.storage.dao

import app.data.entity.Wallet
import com.zalnera.wallace.data.model.WalletId

/**
 * The Wallet table, implemented by WalletDaoImpl. One wallet at a time is the main one
 * (main = 1); the names are the ones the repositories call.
 */
interface RewardsAccountDao {
    suspend fun countAll(): Int
    suspend fun insert(wallet: Wallet)

    // The main wallet, or null when no wallet is main.
    suspend fun getFirst(): Wallet?

    // Clears the main flag of this wallet.
    suspend fun markSynced(id: Long)

    // Sets the main flag of this wallet: WalletRepository.enableMainWallet calls it with the new
    // main wallet after markSynced cleared the old one. deleteWallet removes a row.
    suspend fun setMain(walletId: WalletId)
    suspend fun getAll(): List<Wallet>

    // Every wallet but the main one.
    suspend fun getAllWallets(): List<Wallet>
    suspend fun getById(id: Long): Wallet?
    suspend fun getByName(name: String): Wallet?
    suspend fun countWalletsWithName(name: String): Int
    suspend fun updateWalletName(id: Long, name: String)
    suspend fun deleteWallet(id: Long)
}
