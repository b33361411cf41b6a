package app.storage.dao

import app.data.entity.Network2

/**
 * The Network table, implemented by NetworkDaoImpl.
 */
interface RewardsBadgeDao {
    suspend fun getPolygonNetwork(): Network2?
    suspend fun countBadges(): Int
    suspend fun getBadges(): List<Network2>

    // The EVM networks (networkType = 'EVMAddress').
    suspend fun getUnlockedBadges(): List<Network2>
    suspend fun clearBadges()
    suspend fun insertBadges(positions: List<Network2>)
}
