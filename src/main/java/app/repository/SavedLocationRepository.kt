/*
 * Streams five DAO-backed tables out as a single JSON object, clears those tables, and prunes old
 * heatmap rows. extractData writes the outer braces and the separators between tables, and calls
 * extractDao once per table through a PagedSource wrapper. Each nested source class forwards
 * getPageLimits and loadPage to one DAO that the outer repository keeps private. extractDao walks
 * ids from minId to maxId in steps of 1000, so only one page of rows is in memory at a time.
 * Heatmap pruning does not depend on the export and works from the wall clock.
 */
package app.repository

import app.data.entity.JsonConvertible
import app.data.entity.PagedSource
import app.data.entity.TablePageLimits
import app.logging.Logger2
import app.storage.dao.HeatmapLocationDao
import app.storage.dao.RewardsBalanceDao
import app.storage.dao.RewardsCouponDao
import app.storage.dao.RewardsPointsDao
import app.storage.dao.RewardsReferralDao
import app.storage.dao.RewardsTierDao
import java.io.OutputStream

/**
 * The constructor holds the DAOs for the nested source classes, which can read these private
 * fields because Kotlin nested classes can see the outer class's private members.
 */
class SavedLocationRepository(
    private val locationInputDao: RewardsTierDao,
    private val activityInputDao: RewardsBalanceDao,
    private val stepInputDao: RewardsReferralDao,
    private val locationUploadDao: RewardsPointsDao,
    val heatmapLocationDao: HeatmapLocationDao,
    private val networkInputDao: RewardsCouponDao
) {

    /**
     * When the logger is null, removeStaleHeatmapLocations deletes rows without logging.
     */
    var logger: Logger2? = null

    private var isPruning: Boolean = false
    private var lastPruneTime: Long = 0L

    private var createdAt: Long = System.currentTimeMillis()

    /**
     * 7 * 24 * 60 * 60 * 1000 is 604,800,000, which fits in an Int, so the constant does not
     * overflow.
     */
    companion object {
        // Heatmap locations older than 7 days are removed
        private const val HEATMAP_INTERVAL_MILLIS = 7 * 24 * 60 * 60 * 1000
    }

    // Limited-Memory Export
    suspend fun extractDao(stream: OutputStream, tableName: String, source: PagedSource<JsonConvertible>): Int {
        // The key and opening bracket are written before the table is queried, so an empty table
        // still produces a valid `"name": [` followed by `]`.
        stream.write("\"$tableName\": [\n".toByteArray())
        val joinSequence = ",\n".toByteArray()

        // minId and maxId are nullable and are only dereferenced inside the count > 0 branch.
        val (count, minId, maxId) = source.getPageLimits()
        if (count > 0) {
            var offset = minId!!
            var written = 0
            val pageSize = 1000
            // For example, with minId 1 and maxId 2500, pages load at offsets 1, 1001 and 2001.
            // The next offset, 3001, is past maxId, which ends the loop.
            while (offset <= maxId!!) {
                val batch = source.loadPage(offset, offset + pageSize)
                // An empty page is skipped and the walk goes on to maxId.
                if (batch.isEmpty()) {
                    offset += pageSize
                    continue
                }
                for (loc in batch) {
                    // The post-increment puts a separator before every row except the first one
                    // written, across all pages of the table.
                    if (written++ > 0) {
                        stream.write(joinSequence)
                    }
                    stream.write(loc.toJson().toString().toByteArray())
                }
                offset += pageSize
            }
        }
        stream.write("]\n".toByteArray())
        // The return value is the count reported by getPageLimits, not the number of rows that
        // were written.
        return count
    }

    suspend fun extractData(
        stream: OutputStream,
    ): Int {
        // Each table after the first is preceded by ",\n". After the last table, the closing brace
        // is written instead of another comma.
        var totalCount = 0
        stream.write("{\n".toByteArray())

        totalCount += extractDao(stream, "location_inputs", LocationInputSource(this))
        stream.write(",\n".toByteArray())

        totalCount += extractDao(stream, "activity_inputs", ActivityInputSource(this))
        stream.write(",\n".toByteArray())

        totalCount += extractDao(stream, "step_inputs", StepInputSource(this))
        stream.write(",\n".toByteArray())

        totalCount += extractDao(stream, "uploads", LocationUploadSource(this))
        stream.write(",\n".toByteArray())

        totalCount += extractDao(stream, "network_inputs", NetworkInputSource(this))
        stream.write("\n}\n".toByteArray())


        return totalCount
    }

    suspend fun removeData() {
        locationInputDao.countTiers()
        activityInputDao.deleteAll()
        stepInputDao.clearReferrals()
        locationUploadDao.clearPoints()
        networkInputDao.clearCoupons()
    }

    fun removeStaleHeatmapLocations() {

        val currentTime = System.currentTimeMillis()

        // For example, if the time is 1,000,000,000,000 ms, the cutoff is 999,395,200,000 ms.
        val removeTime = currentTime - HEATMAP_INTERVAL_MILLIS

        logger?.logInfo("SavedLocationRepository", "Removing stale heatmap locations older than $removeTime")

        // The cutoff is passed on as an epoch-millisecond value.
        heatmapLocationDao.deleteHistory(removeTime)
    }

    /**
     * This source and the four below it only adapt one DAO's limit and page queries to
     * PagedSource, and they keep no state of their own.
     */
    class LocationInputSource(
        private val repository: SavedLocationRepository
    ) : PagedSource<JsonConvertible> {

        override suspend fun getPageLimits(): TablePageLimits {
            return repository.locationInputDao.getTier()

        }

        /**
         * The second argument receives offset + 1000 from extractDao, not a page size.
         */
        override suspend fun loadPage(offset: Int, limit: Int): List<JsonConvertible> {

            return repository.locationInputDao.getTiersPage(offset, limit)

        }

    }

    class ActivityInputSource(
        private val repository: SavedLocationRepository
    ) : PagedSource<JsonConvertible> {

        override suspend fun getPageLimits(): TablePageLimits {
            return repository.activityInputDao.getPageLimits()
        }

        override suspend fun loadPage(offset: Int, limit: Int): List<JsonConvertible> {
            return repository.activityInputDao.getInRange(offset, limit)
        }

    }

    class StepInputSource(
        private val repository: SavedLocationRepository
    ) : PagedSource<JsonConvertible> {
        override suspend fun getPageLimits(): TablePageLimits {
            return repository.stepInputDao.getReferral()
        }

        override suspend fun loadPage(offset: Int, limit: Int): List<JsonConvertible> {
            return repository.stepInputDao.getReferralsPage(offset, limit)
        }

    }

    class LocationUploadSource(
        private val repository: SavedLocationRepository
    ) : PagedSource<JsonConvertible> {

        override suspend fun getPageLimits(): TablePageLimits {
            return repository.locationUploadDao.getPoints()

        }

        override suspend fun loadPage(offset: Int, limit: Int): List<JsonConvertible> {

            return repository.locationUploadDao.getPointsPage(offset, limit)

        }

    }

    class NetworkInputSource(
        private val repository: SavedLocationRepository
    ) : PagedSource<JsonConvertible> {
        override suspend fun getPageLimits(): TablePageLimits {
            return repository.networkInputDao.getCoupon()
        }

        override suspend fun loadPage(offset: Int, limit: Int): List<JsonConvertible> {
            return repository.networkInputDao.getCouponsPage(offset, limit)
        }

    }

}
