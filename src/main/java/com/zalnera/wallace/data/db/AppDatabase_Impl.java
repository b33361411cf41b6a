/*
 * Supplies the concrete Room database for this app. It describes eleven tables and creates them in
 * a new file. When an existing file is opened, it checks that file's schema column by column, and
 * it hands out lazily built DAO objects. Room calls createOpenHelper, and the RoomOpenHelper
 * delegate built there runs createAllTables and onCreate for a fresh file, or runs the migrations
 * from getAutoMigrations and then onValidateSchema for an older one, and runs onOpen on each open.
 * onOpen stores the live database and starts the invalidation tracker, so the table names given to
 * createInvalidationTracker must stay equal to the ones created here. The DAO getters share this
 * object as their lock and cache one instance per field, and clearAllTables empties every created
 * table.
 */
package com.zalnera.wallace.data.db;

import android.content.Context;

import app.storage.dao.AccountDao;
import app.storage.dao.ActivityInputDao;
import app.storage.dao.CurrencyDao;
import app.storage.dao.HeatmapDao;
import app.storage.dao.LocationInputDao;
import app.storage.dao.LocationUploadDaoImpl;
import app.storage.dao.NetworkDaoImpl;
import app.storage.dao.NetworkInputDaoImpl;
import app.storage.dao.RewardsAccountDao;
import app.storage.dao.RewardsActivityDao;
import app.storage.dao.RewardsBadgeDao;
import app.storage.dao.RewardsBalanceDao;
import app.storage.dao.RewardsCouponDao;
import app.storage.dao.RewardsDeviceDao;
import app.storage.dao.RewardsHistoryDao;
import app.storage.dao.RewardsOfferDao;
import app.storage.dao.RewardsPointsDao;
import app.storage.dao.RewardsReferralDao;
import app.storage.dao.RewardsTierDao;
import app.storage.dao.StepInputDao;
import app.storage.dao.TransactionDao;
import app.storage.dao.WalletDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import migration.ProfileSession;
import migration.Migration1;
import migration.Migration2;
import migration.Migration3;
import migration.Migration4;
import migration.Migration5;
import migration.Migration6;
import migration.Migration7;
import migration.Migration8;
import migration.Migration9;
import migration.Migration10;
import migration.Migration11;
import migration.Migration12;
import migration.Migration13;
import migration.Migration14;
import migration.Migration15;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Extends AppDatabase, which declares the DAO getters overridden below. The inherited RoomDatabase
 * fields mCallbacks and mDatabase are read and written from inside the anonymous delegate through
 * AppDatabase_Impl.this.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each cached DAO field stays null until its getter first runs. volatile lets the unlocked first
   * read in a getter see a fully built instance that another thread published inside the
   * synchronized block.
   */
  public volatile WalletDaoImpl _walletDaoImpl;

  public volatile LocationInputDao _locationInputDao;

  public volatile ActivityInputDao _activityInputDao;

  public volatile LocationUploadDaoImpl _locationUploadDaoImpl;

  public volatile StepInputDao _stepInputDao;

  public volatile AccountDao _accountDao;

  public volatile NetworkDaoImpl _networkDaoImpl;

  public volatile CurrencyDao _currencyDao;

  public volatile TransactionDao _transactionDao;

  public volatile HeatmapDao _heatmapDao;

  public volatile NetworkInputDaoImpl _networkInputDaoImpl;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table is a full-text shadow table and no view is declared, so
    // the tracker watches only the plain tables named after them.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These eleven names must match the tables in createAllTables exactly, with the same spelling
    // and case. A table left out here would change without notifying observers that query it.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "Wallet", "LocationInput", "StepInput","Account", "Network", "LocationUpload", "GlobalCurrency", "ActivityInput", "Transaction", "HeatmapLocation", "NetworkInput");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 17 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to choose between creating the tables, migrating, and opening as is.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase _db = db;
        // Every table gets an AUTOINCREMENT integer id as its only primary key, and every column
        // is NOT NULL. Any change to a column here must be mirrored in onValidateSchema, or a
        // freshly created file would fail its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Wallet` (`name` TEXT NOT NULL, `main` INTEGER NOT NULL, `lastKnownBalance` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // altitude is the one LocationInput column with a default (0). onValidateSchema expects
        // the default text "0" for it, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `elapsed_realtime_nanos` INTEGER NOT NULL, `battery` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StepInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `total_steps` INTEGER NOT NULL, `diff_steps` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // hidden defaults to 0, and onValidateSchema compares against the text "0".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`walletId` INTEGER NOT NULL, `accountIndex` INTEGER NOT NULL, `name` TEXT NOT NULL, `accountType` TEXT NOT NULL, `rewardsReceiver` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Five Network columns default to the empty string ''. onValidateSchema records that
        // default as the two-character text "''", quotes included.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Network` (`network` TEXT NOT NULL, `wrappedAddress` TEXT NOT NULL DEFAULT '', `layName` TEXT NOT NULL DEFAULT '', `networkType` TEXT NOT NULL, `derivationPath` TEXT NOT NULL, `chainId` TEXT NOT NULL DEFAULT '', `blockExplorerUrl` TEXT NOT NULL DEFAULT '', `nodeList` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationUpload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_ok` INTEGER NOT NULL, `length` INTEGER NOT NULL, `data` TEXT NOT NULL)");
        // idWallace defaults to 0, and three text columns default to '', matching the expected
        // columns in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalCurrency` (`symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `defaultToken` INTEGER NOT NULL, `idWallace` INTEGER NOT NULL DEFAULT 0, `networksList` TEXT NOT NULL DEFAULT '', `logoEnd` TEXT NOT NULL DEFAULT '', `paymentCard` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `detected_state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // Transaction is an SQL keyword, so backquotes around table names are required here and in
        // every DROP, DELETE and validation read. Several columns carry defaults: -1 for the
        // currency ids and decimalNumberTo, '--' for timestamp and price, and '-1' as text for
        // amountTo. Each default must be written exactly the same way in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Transaction` (`walletId` INTEGER NOT NULL, `addressFrom` TEXT NOT NULL, `addressTo` TEXT NOT NULL, `network` TEXT NOT NULL, `status` TEXT NOT NULL, `transactionType` TEXT NOT NULL, `txHash` TEXT NOT NULL, `nonce` INTEGER NOT NULL, `amount` TEXT NOT NULL, `symbol` TEXT NOT NULL, `fromSymbol` TEXT NOT NULL DEFAULT '', `toSymbol` TEXT NOT NULL DEFAULT '', `globalCurrencyIdFrom` INTEGER NOT NULL DEFAULT -1, `globalCurrencyIdTo` INTEGER NOT NULL DEFAULT -1, `nativeSymbol` TEXT NOT NULL, `gasLimit` TEXT NOT NULL, `spentGas` TEXT NOT NULL, `gasPrice` TEXT NOT NULL, `decimalNumber` INTEGER NOT NULL, `exception` TEXT NOT NULL, `blockExplorer` TEXT NOT NULL, `timestamp` TEXT NOT NULL DEFAULT '--', `price` TEXT NOT NULL DEFAULT '--', `amountTo` TEXT NOT NULL DEFAULT '-1', `decimalNumberTo` INTEGER NOT NULL DEFAULT -1, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeatmapLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkInput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_number` INTEGER NOT NULL, `is_available` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // room_master_table holds a single row with id 42. That row's identity_hash must equal the
        // first hash string passed to RoomOpenHelper after this delegate, because RoomOpenHelper
        // compares the stored value with that string when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '485760b0d493664174ff341bf42184d9')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase _db = db;
        // The tables have no foreign keys between them, so they can be dropped in any order. IF
        // EXISTS lets the drop run even on a file where some tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `Wallet`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationInput`");
        _db.execSQL("DROP TABLE IF EXISTS `StepInput`");
        _db.execSQL("DROP TABLE IF EXISTS `Account`");
        _db.execSQL("DROP TABLE IF EXISTS `Network`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationUpload`");
        _db.execSQL("DROP TABLE IF EXISTS `GlobalCurrency`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityInput`");
        _db.execSQL("DROP TABLE IF EXISTS `Transaction`");
        _db.execSQL("DROP TABLE IF EXISTS `HeatmapLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `NetworkInput`");
        // Only the callback list is read here. The list may be null when the database was built
        // without callbacks, and the null check skips the loop in that case.
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // The callbacks do nothing here; each one is only required to be non-null.
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs only after createAllTables on a brand-new file, not on later opens. Like
        // dropAllTables, it just requires that each registered callback is non-null.
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be assigned before the tracker is initialised, because the tracker is set
        // up against this same live database. Callers of the DAOs rely on both being ready once
        // the open completes.
        AppDatabase_Impl.this.mDatabase = db;
        // Starts change tracking for the eleven tables named in createInvalidationTracker, so
        // later writes through the DAOs can notify observers.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run last, so each callback's onOpen already sees a database with its
            // invalidation tracker in place. A callback that throws stops the remaining callbacks
            // and propagates out of the open.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's full-text sync triggers before migrations run, so that altering tables
        // during a migration does not leave triggers pointing at changed columns.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table in turn, reads the actual one from the file
      // with TableInfo.read, and compares the two with equals. The first table that differs
      // returns a failed result naming the entity class and printing the expected and found
      // descriptions. Success is returned only if all eleven tables match. For example, a file
      // whose Account table lacks the hidden column reads back six columns instead of seven,
      // equals fails, and the message starts with "Account(".
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The map's initial capacity equals the table's column count: 4 here, and 9, 5, 7, 9, 4,
        // 8, 4, 26, 4 and 4 for the tables that follow.
        final HashMap<String, TableInfo.Column> _columnsWallet = new HashMap<String, TableInfo.Column>(4);
        _columnsWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("main", new TableInfo.Column("main", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("lastKnownBalance", new TableInfo.Column("lastKnownBalance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The fourth argument is the column's position in the primary key. 1 marks id as the only
        // key column, and 0 on every other column means it is not part of the key.
        _columnsWallet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the file must have none on this table either. An
        // index added to the file by hand would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallet = new TableInfo("Wallet", _columnsWallet, _foreignKeysWallet, _indicesWallet);
        // Reads the table as it exists in the file. If the table is missing, the result has no
        // columns and so cannot equal the expected description.
        final TableInfo _existingWallet = TableInfo.read(db, "Wallet");
        if (!_infoWallet.equals(_existingWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "Wallet(com.zalnera.wallace.data.db.entity.Wallet).\n"
                  + " Expected:\n" + _infoWallet + "\n"
                  + " Found:\n" + _existingWallet);
        }
        final HashMap<String, TableInfo.Column> _columnsLocationInput = new HashMap<String, TableInfo.Column>(9);
        _columnsLocationInput.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInput.put("seq_number", new TableInfo.Column("seq_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInput.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInput.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as SQL text, so "0" here has to match DEFAULT 0 in the CREATE
        // statement.
        _columnsLocationInput.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInput.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInput.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInput.put("elapsed_realtime_nanos", new TableInfo.Column("elapsed_realtime_nanos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInput.put("battery", new TableInfo.Column("battery", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationInput = new TableInfo("LocationInput", _columnsLocationInput, _foreignKeysLocationInput, _indicesLocationInput);
        final TableInfo _existingLocationInput = TableInfo.read(db, "LocationInput");
        if (!_infoLocationInput.equals(_existingLocationInput)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationInput(com.zalnera.wallace.data.db.entity.LocationInputRoom).\n"
                  + " Expected:\n" + _infoLocationInput + "\n"
                  + " Found:\n" + _existingLocationInput);
        }
        final HashMap<String, TableInfo.Column> _columnsStepInput = new HashMap<String, TableInfo.Column>(5);
        _columnsStepInput.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepInput.put("seq_number", new TableInfo.Column("seq_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepInput.put("total_steps", new TableInfo.Column("total_steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepInput.put("diff_steps", new TableInfo.Column("diff_steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepInput.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepInput = new TableInfo("StepInput", _columnsStepInput, _foreignKeysStepInput, _indicesStepInput);
        final TableInfo _existingStepInput = TableInfo.read(db, "StepInput");
        if (!_infoStepInput.equals(_existingStepInput)) {
          return new RoomOpenHelper.ValidationResult(false, "StepInput(com.zalnera.wallace.data.db.entity.StepInputRoom).\n"
                  + " Expected:\n" + _infoStepInput + "\n"
                  + " Found:\n" + _existingStepInput);
        }
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(7);
        _columnsAccount.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("accountIndex", new TableInfo.Column("accountIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("accountType", new TableInfo.Column("accountType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("rewardsReceiver", new TableInfo.Column("rewardsReceiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default matches the hidden column's DEFAULT 0 in the Account CREATE statement.
        _columnsAccount.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "Account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "Account(com.zalnera.wallace.data.db.entity.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsNetwork = new HashMap<String, TableInfo.Column>(9);
        _columnsNetwork.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Text defaults are compared with their SQL quotes, so an empty-string default is written
        // as "''" and not as "".
        _columnsNetwork.put("wrappedAddress", new TableInfo.Column("wrappedAddress", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("layName", new TableInfo.Column("layName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("networkType", new TableInfo.Column("networkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("derivationPath", new TableInfo.Column("derivationPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("blockExplorerUrl", new TableInfo.Column("blockExplorerUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("nodeList", new TableInfo.Column("nodeList", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetwork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetwork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetwork = new TableInfo("Network", _columnsNetwork, _foreignKeysNetwork, _indicesNetwork);
        final TableInfo _existingNetwork = TableInfo.read(db, "Network");
        if (!_infoNetwork.equals(_existingNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "Network(com.zalnera.wallace.data.db.entity.Network).\n"
                  + " Expected:\n" + _infoNetwork + "\n"
                  + " Found:\n" + _existingNetwork);
        }
        final HashMap<String, TableInfo.Column> _columnsLocationUpload = new HashMap<String, TableInfo.Column>(4);
        _columnsLocationUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationUpload.put("is_ok", new TableInfo.Column("is_ok", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationUpload.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationUpload.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationUpload = new TableInfo("LocationUpload", _columnsLocationUpload, _foreignKeysLocationUpload, _indicesLocationUpload);
        final TableInfo _existingLocationUpload = TableInfo.read(db, "LocationUpload");
        if (!_infoLocationUpload.equals(_existingLocationUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationUpload(com.zalnera.wallace.data.db.entity.LocationUploadRoom).\n"
                  + " Expected:\n" + _infoLocationUpload + "\n"
                  + " Found:\n" + _existingLocationUpload);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalCurrency = new HashMap<String, TableInfo.Column>(8);
        _columnsGlobalCurrency.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalCurrency.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalCurrency.put("defaultToken", new TableInfo.Column("defaultToken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // idWallace is the only GlobalCurrency column with a numeric default.
        _columnsGlobalCurrency.put("idWallace", new TableInfo.Column("idWallace", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalCurrency.put("networksList", new TableInfo.Column("networksList", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalCurrency.put("logoEnd", new TableInfo.Column("logoEnd", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalCurrency.put("paymentCard", new TableInfo.Column("paymentCard", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalCurrency.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalCurrency = new TableInfo("GlobalCurrency", _columnsGlobalCurrency, _foreignKeysGlobalCurrency, _indicesGlobalCurrency);
        final TableInfo _existingGlobalCurrency = TableInfo.read(db, "GlobalCurrency");
        if (!_infoGlobalCurrency.equals(_existingGlobalCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "GlobalCurrency(com.zalnera.wallace.data.db.entity.GlobalCurrency).\n"
                  + " Expected:\n" + _infoGlobalCurrency + "\n"
                  + " Found:\n" + _existingGlobalCurrency);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityInput = new HashMap<String, TableInfo.Column>(4);
        _columnsActivityInput.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityInput.put("seq_number", new TableInfo.Column("seq_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityInput.put("detected_state", new TableInfo.Column("detected_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityInput.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityInput = new TableInfo("ActivityInput", _columnsActivityInput, _foreignKeysActivityInput, _indicesActivityInput);
        final TableInfo _existingActivityInput = TableInfo.read(db, "ActivityInput");
        if (!_infoActivityInput.equals(_existingActivityInput)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityInput(com.zalnera.wallace.data.db.entity.ActivityInputRoom).\n"
                  + " Expected:\n" + _infoActivityInput + "\n"
                  + " Found:\n" + _existingActivityInput);
        }
        // Transaction has 26 columns, the largest table here. Its id is placed last in the CREATE
        // statement, but map order does not matter for the comparison.
        final HashMap<String, TableInfo.Column> _columnsTransaction = new HashMap<String, TableInfo.Column>(26);
        _columnsTransaction.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("addressFrom", new TableInfo.Column("addressFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("addressTo", new TableInfo.Column("addressTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("transactionType", new TableInfo.Column("transactionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("txHash", new TableInfo.Column("txHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("nonce", new TableInfo.Column("nonce", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("fromSymbol", new TableInfo.Column("fromSymbol", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("toSymbol", new TableInfo.Column("toSymbol", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Numeric defaults of -1 are written without quotes, while amountTo's default on the
        // following lines is quoted text, "'-1'". This matches the column types INTEGER and TEXT.
        _columnsTransaction.put("globalCurrencyIdFrom", new TableInfo.Column("globalCurrencyIdFrom", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("globalCurrencyIdTo", new TableInfo.Column("globalCurrencyIdTo", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("nativeSymbol", new TableInfo.Column("nativeSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("gasLimit", new TableInfo.Column("gasLimit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("spentGas", new TableInfo.Column("spentGas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("gasPrice", new TableInfo.Column("gasPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("decimalNumber", new TableInfo.Column("decimalNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("exception", new TableInfo.Column("exception", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("blockExplorer", new TableInfo.Column("blockExplorer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // '--' is the default for the text columns timestamp and price, quoted the same way as in
        // the CREATE statement.
        _columnsTransaction.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, "'--'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("price", new TableInfo.Column("price", "TEXT", true, 0, "'--'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("amountTo", new TableInfo.Column("amountTo", "TEXT", true, 0, "'-1'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("decimalNumberTo", new TableInfo.Column("decimalNumberTo", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransaction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransaction = new TableInfo("Transaction", _columnsTransaction, _foreignKeysTransaction, _indicesTransaction);
        final TableInfo _existingTransaction = TableInfo.read(db, "Transaction");
        if (!_infoTransaction.equals(_existingTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "Transaction(com.zalnera.wallace.data.db.entity.Transaction).\n"
                  + " Expected:\n" + _infoTransaction + "\n"
                  + " Found:\n" + _existingTransaction);
        }
        final HashMap<String, TableInfo.Column> _columnsHeatmapLocation = new HashMap<String, TableInfo.Column>(4);
        _columnsHeatmapLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeatmapLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeatmapLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeatmapLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeatmapLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeatmapLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeatmapLocation = new TableInfo("HeatmapLocation", _columnsHeatmapLocation, _foreignKeysHeatmapLocation, _indicesHeatmapLocation);
        final TableInfo _existingHeatmapLocation = TableInfo.read(db, "HeatmapLocation");
        if (!_infoHeatmapLocation.equals(_existingHeatmapLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "HeatmapLocation(com.zalnera.wallace.data.db.entity.HeatmapLocationRoom).\n"
                  + " Expected:\n" + _infoHeatmapLocation + "\n"
                  + " Found:\n" + _existingHeatmapLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsNetworkInput = new HashMap<String, TableInfo.Column>(4);
        _columnsNetworkInput.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkInput.put("seq_number", new TableInfo.Column("seq_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkInput.put("is_available", new TableInfo.Column("is_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkInput.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkInput = new TableInfo("NetworkInput", _columnsNetworkInput, _foreignKeysNetworkInput, _indicesNetworkInput);
        final TableInfo _existingNetworkInput = TableInfo.read(db, "NetworkInput");
        if (!_infoNetworkInput.equals(_existingNetworkInput)) {
          return new RoomOpenHelper.ValidationResult(false, "NetworkInput(com.zalnera.wallace.data.db.entity.NetworkInputRoom).\n"
                  + " Expected:\n" + _infoNetworkInput + "\n"
                  + " Found:\n" + _existingNetworkInput);
        }
        // Reached only when all eleven tables matched. A null message is passed because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "485760b0d493664174ff341bf42184d9", "7497bd104a384baaf7e9ec48d873fd81");
    // The context and name come from the configuration Room built. A null name yields an in-memory
    // database under SupportSQLiteOpenHelper.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Without a context, the SQLite helper configuration cannot be built, so this fails early with
    // an IllegalArgumentException rather than later inside the helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper built above becomes the helper's callback, so SQLite's create, upgrade
    // and open events reach the delegate methods. noBackupDirectory(false) keeps the file in the
    // normal database directory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name).callback(_openCallback).noBackupDirectory(false).build();
    // The configured factory decides which helper is built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table in one transaction, as Room's generated code does; RoomDatabase declares
   * it abstract.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow that, because
    // the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts, so the finally block can
    // still checkpoint and vacuum through the same handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: either every table is emptied, or, if a DELETE throws,
      // none is.
      super.beginTransaction();
      for (String _table : new String[]{"Wallet", "LocationInput", "StepInput", "Account", "Network", "LocationUpload", "GlobalCurrency", "ActivityInput", "Transaction", "HeatmapLocation", "NetworkInput"}) {
        // Table names are wrapped in backquotes because Transaction is a keyword. The order
        // carries no meaning, since no foreign keys link the tables.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Marks the transaction for commit. endTransaction then commits, and if an exception skipped
      // this line it rolls back instead.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, so the transaction is always closed before the cleanup steps
      // that follow.
      super.endTransaction();
      // A full WAL checkpoint moves pending pages into the main file, so the VACUUM that follows
      // can shrink it. The query's cursor is closed at once because no rows are needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction that keeps this connection inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks this map against the converters the database was built with. Each listed DAO
    // class maps to an empty list, so none of them requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RewardsAccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsTierDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsBalanceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsPointsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsReferralDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsActivityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsBadgeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsOfferDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsDeviceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsCouponDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so Room expects no auto-migration spec classes to be supplied when the
    // database is built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new list of migration objects on each call. Room indexes migrations by their start
    // and end versions, so ProfileSession sitting between Migration13 and Migration14 does not by
    // itself make it run in that order. If two entries covered the same step, only one would be
    // kept.
    return Arrays.asList(new Migration[]{
        new Migration1(),
        new Migration2(),
        new Migration3(),
        new Migration4(),
        new Migration5(),
        new Migration6(),
        new Migration7(),
        new Migration8(),
        new Migration9(),
        new Migration10(),
        new Migration11(),
        new Migration12(),
        new Migration13(),
        new ProfileSession(),
        new Migration14(),
        new Migration15()});
  }

  @Override
  public RewardsAccountDao rewardsAccountDao() {
    // The fast path reads the volatile field without locking, so once the DAO exists, later calls
    // never block.
    if (_walletDaoImpl != null) {
      return _walletDaoImpl;
    } else {
      // Every getter locks on this same object, so creating one DAO briefly blocks the creation of
      // any other. The second null check inside the lock keeps two racing threads from building
      // two instances.
      synchronized(this) {
        if(_walletDaoImpl == null) {
          // The DAO receives this database, and it returns through the declared interface type
          // RewardsAccountDao.
          _walletDaoImpl = new WalletDaoImpl(this);
        }
        return _walletDaoImpl;
      }
    }
  }

  /**
   * The getter creates one AccountDao per database on first use, with the same two-step check as
   * rewardsAccountDao.
   */
  @Override
  public RewardsActivityDao rewardsActivityDao() {
    // _accountDao is checked first without the lock. Once it is set, this getter returns the
    // cached instance on every call.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public RewardsBadgeDao rewardsBadgeDao() {
    // Caches a NetworkDaoImpl in _networkDaoImpl and returns it as RewardsBadgeDao. The first call
    // builds it under the shared lock on this, and later calls return it from the unlocked read.
    if (_networkDaoImpl != null) {
      return _networkDaoImpl;
    } else {
      synchronized(this) {
        if(_networkDaoImpl == null) {
          // Built only when the field is still null after taking the lock, so at most one instance
          // is stored per database object.
          _networkDaoImpl = new NetworkDaoImpl(this);
        }
        return _networkDaoImpl;
      }
    }
  }

  @Override
  public RewardsOfferDao rewardsOfferDao() {
    // Caches a CurrencyDao in _currencyDao and returns it as RewardsOfferDao, using the same
    // unlocked read, then a locked re-check.
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      synchronized(this) {
        if(_currencyDao == null) {
          // Construction happens inside the lock, so a thread that waited on the lock sees the
          // instance already set and skips this line.
          _currencyDao = new CurrencyDao(this);
        }
        return _currencyDao;
      }
    }
  }

  @Override
  public RewardsDeviceDao rewardsDeviceDao() {
    // Caches a TransactionDao in _transactionDao and returns it as RewardsDeviceDao.
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          // Runs at most once per database object, on the first call that finds the field still
          // null under the lock.
          _transactionDao = new TransactionDao(this);
        }
        return _transactionDao;
      }
    }
  }

  @Override
  public RewardsHistoryDao rewardsHistoryDao() {
    // Caches a HeatmapDao in _heatmapDao and returns it as RewardsHistoryDao, created on first use
    // under the shared lock.
    if (_heatmapDao != null) {
      return _heatmapDao;
    } else {
      synchronized(this) {
        if(_heatmapDao == null) {
          // Built with this database, so the DAO uses this same open helper and invalidation
          // tracker.
          _heatmapDao = new HeatmapDao(this);
        }
        return _heatmapDao;
      }
    }
  }

  @Override
  public RewardsBalanceDao rewardsBalanceDao() {
    // Caches an ActivityInputDao in _activityInputDao and returns it as RewardsBalanceDao.
    if (_activityInputDao != null) {
      return _activityInputDao;
    } else {
      synchronized(this) {
        if(_activityInputDao == null) {
          // Only the first caller that finds the field null under the lock creates the DAO, and
          // every later call reuses it.
          _activityInputDao = new ActivityInputDao(this);
        }
        return _activityInputDao;
      }
    }
  }

  @Override
  public RewardsTierDao rewardsTierDao() {
    // Caches a LocationInputDao in _locationInputDao and returns it as RewardsTierDao, using the
    // same two-step check as the other getters.
    if (_locationInputDao != null) {
      return _locationInputDao;
    } else {
      synchronized(this) {
        if(_locationInputDao == null) {
          // After this assignment, the volatile write makes the instance visible to callers taking
          // the unlocked path.
          _locationInputDao = new LocationInputDao(this);
        }
        return _locationInputDao;
      }
    }
  }

  @Override
  public RewardsPointsDao rewardsPointsDao() {
    // Caches a LocationUploadDaoImpl in _locationUploadDaoImpl and returns it as RewardsPointsDao.
    if (_locationUploadDaoImpl != null) {
      return _locationUploadDaoImpl;
    } else {
      synchronized(this) {
        if(_locationUploadDaoImpl == null) {
          // Created once under the lock on this, which is shared with every other DAO getter.
          _locationUploadDaoImpl = new LocationUploadDaoImpl(this);
        }
        return _locationUploadDaoImpl;
      }
    }
  }

  @Override
  public RewardsCouponDao rewardsCouponDao() {
    // Caches a NetworkInputDaoImpl in _networkInputDaoImpl and returns it as RewardsCouponDao.
    if (_networkInputDaoImpl != null) {
      return _networkInputDaoImpl;
    } else {
      synchronized(this) {
        if(_networkInputDaoImpl == null) {
          // The locked re-check means two threads calling at once still end up with the same
          // instance.
          _networkInputDaoImpl = new NetworkInputDaoImpl(this);
        }
        return _networkInputDaoImpl;
      }
    }
  }

  @Override
  public RewardsReferralDao rewardsReferralDao() {
    // Caches a StepInputDao in _stepInputDao and returns it as RewardsReferralDao, created on
    // first use under the shared lock.
    if (_stepInputDao != null) {
      return _stepInputDao;
    } else {
      synchronized(this) {
        if(_stepInputDao == null) {
          // The instance is stored before the lock is released, so the return below, and every
          // later unlocked read, sees the same object.
          _stepInputDao = new StepInputDao(this);
        }
        return _stepInputDao;
      }
    }
  }
}
