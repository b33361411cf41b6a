package app.storage.dao

import androidx.lifecycle.LiveData
import app.data.entity.HeatmapLocationRecord

/**
 * The HeatmapLocation table, implemented by HeatmapDao. The blocking calls run on the caller's
 * thread; get() is refreshed by Room whenever the table changes.
 */
interface RewardsHistoryDao {
    fun insertHistory(record: HeatmapLocationRecord): Long

    // Deletes the points at or before the given time.
    fun deleteHistory(beforeThanTimestamp: Long)
    fun get(): LiveData<List<HeatmapLocationRecord>>
    suspend fun clearHistory()
}
