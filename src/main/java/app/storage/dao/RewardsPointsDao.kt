package app.storage.dao

import app.data.entity.LocationUploadRecord
import app.data.entity.TablePageLimits

/**
 * The LocationUpload table, implemented by LocationUploadDaoImpl.
 */
interface RewardsPointsDao {
    suspend fun getPoints(): TablePageLimits

    // Ids from from up to, not including, limit.
    suspend fun getPointsPage(from: Int, limit: Int): List<LocationUploadRecord>
    fun insertPoints(task: LocationUploadRecord): Long

    // Marks the upload with this id as sent (is_ok = 1) and returns the rows changed.
    fun pointsTotal(id: Long): Int
    suspend fun clearPoints()
}
