/*
 * Declares the Room database at schema version 17 with eleven entity tables and abstract DAO
 * getters; Room generates the concrete subclass that implements them. Devices on older schemas are
 * upgraded through the listed auto migrations, which Room chains one step at a time. Auto
 * migrations work by diffing the exported schema files of the two versions, so exportSchema has to
 * stay true and each version's exported schema has to be kept.
 */
package com.zalnera.wallace.data.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.data.entity.AccountRecord
import app.data.entity.ActivityInputRecord
import app.data.entity.GlobalCurrencyRecord
import app.data.entity.HeatmapLocationRecord
import app.data.entity.LocationInputRecord
import app.data.entity.LocationUploadRecord
import app.data.entity.Network2
import app.data.entity.NetworkInputRoom
import app.data.entity.StepInputRoom
import app.data.entity.Transaction
import app.data.entity.Wallet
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

/**
 * Raising version requires a matching path from every version still in use; for example, a
 * database at 12 runs 12→13, 13→14, 14→15, 15→16 and 16→17 in that order before it is opened.
 */
@Database(
    version = 17,
    entities = [
        Wallet::class,
        LocationInputRecord::class,
        StepInputRoom::class,
        AccountRecord::class,
        Network2::class,
        LocationUploadRecord::class,
        GlobalCurrencyRecord::class,
        ActivityInputRecord::class,
        Transaction::class,
        HeatmapLocationRecord::class,
        NetworkInputRoom::class
    ],
    autoMigrations = [
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
    ],
    exportSchema = true
)


abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the implementations of these abstract getters; each is named after the DAO
     * type it returns, as the Koin module asks for it.
     */
    abstract fun rewardsBalanceDao(): RewardsBalanceDao
    abstract fun rewardsOfferDao(): RewardsOfferDao
    abstract fun rewardsCouponDao(): RewardsCouponDao
    abstract fun rewardsReferralDao(): RewardsReferralDao
    abstract fun rewardsActivityDao(): RewardsActivityDao
    abstract fun rewardsBadgeDao(): RewardsBadgeDao
    abstract fun rewardsTierDao(): RewardsTierDao
    abstract fun rewardsPointsDao(): RewardsPointsDao
    abstract fun rewardsDeviceDao(): RewardsDeviceDao
    abstract fun rewardsHistoryDao(): RewardsHistoryDao
    abstract fun rewardsAccountDao(): RewardsAccountDao


    /**
     * An AutoMigrationSpec carries rename or delete annotations and an onPostMigrate hook for a
     * schema change Room cannot infer by itself; Room instantiates it through its no-argument
     * constructor.
     */
    class Callback : AutoMigrationSpec
}
