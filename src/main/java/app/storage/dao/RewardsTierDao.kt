package app.storage.dao

import app.data.entity.LocationInputRecord
import app.data.entity.TablePageLimits

/**
 * The LocationInput table, implemented by LocationInputDao; read back in id ranges for the export.
 */
interface RewardsTierDao {
    suspend fun getTier(): TablePageLimits

    // Ids from startIndex up to, not including, toIndex.
    suspend fun getTiersPage(startIndex: Int, toIndex: Int): List<LocationInputRecord>

    // Deletes every row.
    suspend fun countTiers()
    fun insertTier(data: LocationInputRecord): Long
}
