package com.zalnera.wallace.data.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RenameColumn
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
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

@Database(
    version = 23,
    entities = [
        CoinBalance::class,
        Badge::class,
        Claim::class,
        NFTMetadata::class,
        NFTImage::class,
        Tier::class,
        NFTTrait::class,
        Account::class,
        Network::class,
        Referral::class,
        Offer::class,
        Activity::class,
        GasPrice::class,
        PartnerLink::class,
        Device::class,
        History::class
    ],
    autoMigrations = [
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9, spec = Migration::class),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
        AutoMigration(from = 20, to = 21),
        AutoMigration(from = 21, to = 22),
        AutoMigration(from = 22, to = 23),
    ],
    exportSchema = true
)


abstract class AppDatabase : RoomDatabase() {
    /**
     * Without this spec, Room would treat the renamed column as dropped and re-added, losing its
     * stored values in the 8 to 9 step.
     */
    @RenameColumn(tableName = "CoinBalance", fromColumnName = "fiat_exchange_rate", toColumnName = "fiat_balance")
    class Migration : AutoMigrationSpec

    /**
     * Room generates the implementations of these abstract getters.
     */
    abstract fun getAssetDao(): RewardsBalanceDao
    abstract fun getBalanceDao(): RewardsOfferDao
    abstract fun getSummaryDao(): RewardsCouponDao
    abstract fun getAnswerDao(): RewardsReferralDao
    abstract fun getAddressDao(): RewardsActivityDao
    abstract fun getCurrencyDao(): RewardsBadgeDao
    abstract fun getGasPriceDao(): RewardsTierDao
    abstract fun getNetworkDao(): RewardsPointsDao
    abstract fun getConfigDao(): RewardsDeviceDao
    abstract fun getClaimDao(): RewardsHistoryDao
    abstract fun getAccountDao(): RewardsAccountDao


    class Callback : AutoMigrationSpec
}
