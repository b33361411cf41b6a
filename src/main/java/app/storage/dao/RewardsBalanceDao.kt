package app.storage.dao

import app.data.entity.ActivityInputRecord
import app.data.entity.TablePageLimits

/**
 * The ActivityInput table, implemented by ActivityInputDao; read back in id ranges for the export.
 */
interface RewardsBalanceDao {
    fun insert(activityInputRecord: ActivityInputRecord): Long
    suspend fun deleteAll()
    suspend fun getPageLimits(): TablePageLimits

    // Ids from fromId up to, not including, toIdExclusive.
    suspend fun getInRange(fromId: Int, toIdExclusive: Int): List<ActivityInputRecord>
}
