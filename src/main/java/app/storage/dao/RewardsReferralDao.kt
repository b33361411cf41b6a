package app.storage.dao

import app.data.entity.StepInputRoom
import app.data.entity.TablePageLimits

/**
 * The StepInput table, implemented by StepInputDao.
 */
interface RewardsReferralDao {
    fun insertReferral(user: StepInputRoom): Long
    suspend fun clearReferrals()
    suspend fun getReferral(): TablePageLimits

    // Ids from fromIndex up to, not including, bound.
    suspend fun getReferralsPage(fromIndex: Int, bound: Int): List<StepInputRoom>
}
