package app.storage.dao

import app.data.entity.NetworkInputRoom
import app.data.entity.TablePageLimits

/**
 * The NetworkInput table, implemented by NetworkInputDaoImpl.
 */
interface RewardsCouponDao {
    suspend fun getCoupon(): TablePageLimits

    // Ids from from up to, not including, limit.
    suspend fun getCouponsPage(from: Int, limit: Int): List<NetworkInputRoom>
    fun insertCoupon(coupon: NetworkInputRoom): Long
    suspend fun clearCoupons()
}
