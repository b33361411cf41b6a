package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * The schema steps from version 1 to 17 (AppDatabase_Impl opens at 17), read off the SQL it
 * creates: version 1 held the Wallet table, the other tables came one step at a time in the order
 * the database lists them, and the NOT NULL columns that carry a DEFAULT came last, since SQLite
 * adds such a column to a table that has rows only with a default. Running every step from 1
 * gives exactly the schema that AppDatabase_Impl validates.
 */

/** One step up from [from]; the statements run in order. */
open class SqlMigration(from: Int, private vararg val statements: String) : Migration(from, from + 1) {
    override fun migrate(database: SupportSQLiteDatabase) = statements.forEach(database::execSQL)
}

class Migration1 : SqlMigration(1, "CREATE TABLE IF NOT EXISTS `LocationInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `elapsed_realtime_nanos` INTEGER NOT NULL, `battery` REAL NOT NULL)")

class Migration2 : SqlMigration(2, "CREATE TABLE IF NOT EXISTS `StepInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `total_steps` INTEGER NOT NULL, `diff_steps` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")

class Migration3 : SqlMigration(3, "CREATE TABLE IF NOT EXISTS `Account` (`walletId` INTEGER NOT NULL, `accountIndex` INTEGER NOT NULL, `name` TEXT NOT NULL, `accountType` TEXT NOT NULL, `rewardsReceiver` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

class Migration4 : SqlMigration(4, "CREATE TABLE IF NOT EXISTS `Network` (`network` TEXT NOT NULL, `networkType` TEXT NOT NULL, `derivationPath` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

class Migration5 : SqlMigration(5, "CREATE TABLE IF NOT EXISTS `LocationUpload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_ok` INTEGER NOT NULL, `length` INTEGER NOT NULL, `data` TEXT NOT NULL)")

class Migration6 : SqlMigration(6, "CREATE TABLE IF NOT EXISTS `GlobalCurrency` (`symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `defaultToken` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

class Migration7 : SqlMigration(7, "CREATE TABLE IF NOT EXISTS `ActivityInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `detected_state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")

class Migration8 : SqlMigration(8, "CREATE TABLE IF NOT EXISTS `Transaction` (`walletId` INTEGER NOT NULL, `addressFrom` TEXT NOT NULL, `addressTo` TEXT NOT NULL, `network` TEXT NOT NULL, `status` TEXT NOT NULL, `transactionType` TEXT NOT NULL, `txHash` TEXT NOT NULL, `nonce` INTEGER NOT NULL, `amount` TEXT NOT NULL, `symbol` TEXT NOT NULL, `nativeSymbol` TEXT NOT NULL, `gasLimit` TEXT NOT NULL, `spentGas` TEXT NOT NULL, `gasPrice` TEXT NOT NULL, `decimalNumber` INTEGER NOT NULL, `exception` TEXT NOT NULL, `blockExplorer` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

class Migration9 : SqlMigration(9, "CREATE TABLE IF NOT EXISTS `HeatmapLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL)")

class Migration10 : SqlMigration(10, "CREATE TABLE IF NOT EXISTS `NetworkInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `is_available` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")

class Migration11 : SqlMigration(11, "ALTER TABLE `LocationInput` ADD COLUMN `altitude` REAL NOT NULL DEFAULT 0")

class Migration12 : SqlMigration(12, "ALTER TABLE `Account` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")

class Migration13 : SqlMigration(
    13,
    "ALTER TABLE `Network` ADD COLUMN `wrappedAddress` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `Network` ADD COLUMN `layName` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `Network` ADD COLUMN `chainId` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `Network` ADD COLUMN `blockExplorerUrl` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `Network` ADD COLUMN `nodeList` TEXT NOT NULL DEFAULT ''"
)

class Migration14 : SqlMigration(
    14,
    "ALTER TABLE `GlobalCurrency` ADD COLUMN `idWallace` INTEGER NOT NULL DEFAULT 0",
    "ALTER TABLE `GlobalCurrency` ADD COLUMN `networksList` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `GlobalCurrency` ADD COLUMN `logoEnd` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `GlobalCurrency` ADD COLUMN `paymentCard` TEXT NOT NULL DEFAULT ''"
)

class Migration15 : SqlMigration(
    15,
    "ALTER TABLE `Transaction` ADD COLUMN `fromSymbol` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `Transaction` ADD COLUMN `toSymbol` TEXT NOT NULL DEFAULT ''",
    "ALTER TABLE `Transaction` ADD COLUMN `globalCurrencyIdFrom` INTEGER NOT NULL DEFAULT -1",
    "ALTER TABLE `Transaction` ADD COLUMN `globalCurrencyIdTo` INTEGER NOT NULL DEFAULT -1"
)

// The last step, 16 to 17, under the name the database gives it.
class ProfileSession : SqlMigration(
    16,
    "ALTER TABLE `Transaction` ADD COLUMN `timestamp` TEXT NOT NULL DEFAULT '--'",
    "ALTER TABLE `Transaction` ADD COLUMN `price` TEXT NOT NULL DEFAULT '--'",
    "ALTER TABLE `Transaction` ADD COLUMN `amountTo` TEXT NOT NULL DEFAULT '-1'",
    "ALTER TABLE `Transaction` ADD COLUMN `decimalNumberTo` INTEGER NOT NULL DEFAULT -1"
)
