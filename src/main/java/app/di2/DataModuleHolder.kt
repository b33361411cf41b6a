/*
 * Builds a Koin module that creates the app database from the Android context and exposes eleven
 * rewards DAOs as singles taken from it. DataModuleHolder hands the internal module to callers
 * outside this file.
 */
package app.di2

import app.storage.dao.RewardsAccountDao
import app.storage.dao.RewardsActivityDao
import app.storage.dao.RewardsBadgeDao
import app.storage.dao.RewardsBalanceDao
import app.storage.dao.RewardsCouponDao
import app.storage.dao.RewardsDeviceDao
import app.storage.dao.RewardsHistoryDao
import app.storage.dao.RewardsOfferDao
import app.storage.dao.RewardsPointsDao
import app.storage.dao.RewardsReferralDao
import app.storage.dao.RewardsTierDao
import com.zalnera.wallace.data.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Every DAO below comes from the one AppDatabase single, so they all share that database instance.
 * Koin builds each single once, on first request.
 */
internal val coreModule = module {
    // androidContext() only works if Koin was started with an Android context. Without one,
    // resolving this single fails, and so does every DAO below.
    single<AppDatabase> { app.wallaceDatabase(androidContext()) }

    // Each DAO resolves AppDatabase first, so the first DAO requested also creates the database.
    // Because resolution is lazy, the order of these lines does not matter.
    single<RewardsActivityDao> { get<AppDatabase>().rewardsActivityDao() }
    single<RewardsAccountDao> { get<AppDatabase>().rewardsAccountDao() }
    single<RewardsDeviceDao> { get<AppDatabase>().rewardsDeviceDao() }
    single<RewardsReferralDao> { get<AppDatabase>().rewardsReferralDao() }
    single<RewardsBadgeDao> { get<AppDatabase>().rewardsBadgeDao() }
    single<RewardsOfferDao> { get<AppDatabase>().rewardsOfferDao() }
    single<RewardsHistoryDao> { get<AppDatabase>().rewardsHistoryDao() }
    single<RewardsBalanceDao> { get<AppDatabase>().rewardsBalanceDao() }
    single<RewardsTierDao> { get<AppDatabase>().rewardsTierDao() }
    single<RewardsCouponDao> { get<AppDatabase>().rewardsCouponDao() }
    single<RewardsPointsDao> { get<AppDatabase>().rewardsPointsDao() }
}

/** WallaceApplication reaches the module through this object. */
object DataModuleHolder {
    /**
     * A getter with no backing field, so every read returns the same top-level module object.
     */
    val coreModule: org.koin.core.module.Module get() = app.di2.coreModule
}
