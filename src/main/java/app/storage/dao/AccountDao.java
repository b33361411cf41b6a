/*
 * Reads and writes account rows of each wallet. Every method hands its work to
 * CoroutinesRoom.execute, and the caller suspends until that work finishes. The constructor builds
 * one insertion adapter and four shared UPDATE statements, all on the same RoomDatabase. Writes
 * acquire a statement, bind arguments in the order of its SQL placeholders, run it in a
 * transaction and release it. Reads acquire a pooled RoomSQLiteQuery, map the cursor rows and then
 * release the query. An account is addressed by the pair of walletId and accountIndex.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.AccountRecord;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the Account table. Every write runs in its own transaction and is handed to CoroutinesRoom
 * with the caller's continuation. Each query row is mapped to an AccountRecord whose rowId comes
 * from the id column.
 */
public final class AccountDao implements RewardsActivityDao {
   /**
    * Database that every statement and query here runs against, and whose transactions wrap each
    * write.
    */
   public final RoomDatabase __db;
   /**
    * Binds an AccountRecord into the INSERT OR REPLACE statement that upsert runs.
    */
   public final AccountInsertAdapter __insertionAdapterOfRoomActivityAccountEntity;
   /**
    * Each of these four shared statements compiles its UPDATE once and reuses it between acquire
    * and release. An acquire made while the cached one is still held gets a separate statement
    * instead.
    */
   public final AccountNameUpdateQuery __preparedStmtOfUpdateName;
   public final AccountHiddenUpdateQuery __preparedStmtOfUpdateHidden;
   public final AccountMultichainUpdateQuery __preparedStmtOfSetMultichain;
   public final AccountEvmImportedUpdateQuery __preparedStmtOfSetEvmImported;

   /**
    * Every helper is built on the same database. The shared statements compile their SQL on first
    * acquire, not here.
    */
   public AccountDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfRoomActivityAccountEntity = new AccountInsertAdapter(__db);
      new AtomicBoolean(false);
      this.__preparedStmtOfUpdateName = new AccountNameUpdateQuery(__db);
      this.__preparedStmtOfUpdateHidden = new AccountHiddenUpdateQuery(__db);
      this.__preparedStmtOfSetMultichain = new AccountMultichainUpdateQuery(__db);
      this.__preparedStmtOfSetEvmImported = new AccountEvmImportedUpdateQuery(__db);
   }

   /**
    * Inserts the record, or replaces a row it conflicts with, through the adapter's INSERT OR
    * REPLACE. A record whose rowId is 0 gets its id from the database. If insert throws,
    * setTransactionSuccessful is skipped and endTransaction rolls the write back.
    */
   @Override
   public final Object upsert(AccountRecord entity, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, false,
         new Callable<Unit>() {
            @Override
            public Unit call() {
               AccountDao.this.__db.beginTransaction();

               try {
                  AccountDao.this.__insertionAdapterOfRoomActivityAccountEntity.insert(entity);
                  AccountDao.this.__db.setTransactionSuccessful();
                  // Unit.INSTANCE is the value that the suspended Kotlin caller receives for a
                  // call with no result.
                  return Unit.INSTANCE;
               } finally {
                  AccountDao.this.__db.endTransaction();
               }
            }
         },
         $completion
      );
   }

   /**
    * Renames the account matching walletId and accountIndex. Bind positions 1 to 3 follow the
    * placeholders name, walletId and accountIndex in AccountNameUpdateQuery, so reordering that
    * SQL means reordering these binds. When no row matches, nothing changes and no error is
    * raised.
    */
   @Override
   public final Object updateName(long walletId, int accountIndex, String name, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, false,
         new Callable<Unit>() {
            @Override
            public Unit call() {
               SupportSQLiteStatement _stmt = AccountDao.this.__preparedStmtOfUpdateName.acquire();
               String _tmpName = name;
               // A null name is stored as SQL NULL rather than passed to bindString.
               if (_tmpName == null) {
                  _stmt.bindNull(1);
               } else {
                  _stmt.bindString(1, _tmpName);
               }

               long _tmpWalletId = walletId;
               _stmt.bindLong(2, _tmpWalletId);
               long _tmpAccountIndex = accountIndex;
               _stmt.bindLong(3, _tmpAccountIndex);
               // Arguments are bound before the transaction starts. The finally block ends the
               // transaction first and then releases the statement, so the statement is returned
               // even when executeUpdateDelete throws.
               AccountDao.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  AccountDao.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  AccountDao.this.__db.endTransaction();
                  AccountDao.this.__preparedStmtOfUpdateName.release(_stmt);
               }
            }
         },
         $completion
      );
   }

   /**
    * Sets one account's accountType to MULTICHAIN, after which getAll no longer returns it. Only
    * walletId and accountIndex are bound, at positions 1 and 2.
    */
   @Override
   public final Object setMultichain(long walletId, int accountIndex, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, false,
         new Callable<Unit>() {
            @Override
            public Unit call() {
               SupportSQLiteStatement _stmt = AccountDao.this.__preparedStmtOfSetMultichain.acquire();
               long _tmpWalletId = walletId;
               _stmt.bindLong(1, _tmpWalletId);
               long _tmpAccountIndex = accountIndex;
               _stmt.bindLong(2, _tmpAccountIndex);
               AccountDao.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  AccountDao.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  AccountDao.this.__db.endTransaction();
                  AccountDao.this.__preparedStmtOfSetMultichain.release(_stmt);
               }
            }
         },
         $completion
      );
   }

   /**
    * Stores hidden as an integer, which the read methods turn back into a boolean with != 0. For
    * example, hidden true binds 1 at position 1, ahead of walletId and accountIndex.
    */
   @Override
   public final Object setHidden(long walletId, int accountIndex, boolean hidden, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, false,
         new Callable<Unit>() {
            @Override
            public Unit call() {
               SupportSQLiteStatement _stmt = AccountDao.this.__preparedStmtOfUpdateHidden.acquire();
               _stmt.bindLong(1, (long) (hidden ? 1 : 0));
               long _tmpWalletId = walletId;
               _stmt.bindLong(2, _tmpWalletId);
               long _tmpAccountIndex = accountIndex;
               _stmt.bindLong(3, _tmpAccountIndex);
               AccountDao.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  AccountDao.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  AccountDao.this.__db.endTransaction();
                  AccountDao.this.__preparedStmtOfUpdateHidden.release(_stmt);
               }
            }
         },
         $completion
      );
   }

   /**
    * Sets accountType to EVM_IMPORTED for one account and replaces any earlier type. An account
    * that was MULTICHAIN therefore becomes visible to getAll again.
    */
   @Override
   public final Object setEvmImported(long walletId, int accountIndex, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, false,
         new Callable<Unit>() {
            @Override
            public Unit call() {
               SupportSQLiteStatement _stmt = AccountDao.this.__preparedStmtOfSetEvmImported.acquire();
               long _tmpWalletId = walletId;
               _stmt.bindLong(1, _tmpWalletId);
               long _tmpAccountIndex = accountIndex;
               _stmt.bindLong(2, _tmpAccountIndex);
               AccountDao.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  AccountDao.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  AccountDao.this.__db.endTransaction();
                  AccountDao.this.__preparedStmtOfSetEvmImported.release(_stmt);
               }
            }
         },
         $completion
      );
   }

   /**
    * Returns every account with a negative accountIndex. The query has no ORDER BY, so the order
    * is not fixed, and an empty match yields an empty list rather than null. The query takes no
    * arguments, so it is acquired with a bind count of 0.
    */
   @Override
   public final Object getPending(Continuation<? super List<AccountRecord>> $completion) {
      String _sql = "SELECT * FROM Account WHERE accountIndex < 0";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<AccountRecord>>() {
         @Override
         public List<AccountRecord> call() {
            Cursor _cursor = AccountDao.this.__db.query(_statement);
            List<AccountRecord> _result;
            try {
               // Column positions are looked up by name once, before the loop, because SELECT *
               // gives no fixed column order. A missing column makes getColumnIndexOrThrow throw.
               int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
               int _cursorIndexOfAccountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "accountIndex");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
               int _cursorIndexOfRewardsReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsReceiver");
               int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
               int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // getCount sizes the list to the number of rows up front.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  long _tmpWalletId = _cursor.getLong(_cursorIndexOfWalletId);
                  int _tmpAccountIndex = _cursor.getInt(_cursorIndexOfAccountIndex);
                  String _tmpName;
                  // Nullable text columns are checked with isNull first, so a NULL name or
                  // accountType becomes a Java null.
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpAccountType;
                  if (_cursor.isNull(_cursorIndexOfAccountType)) {
                     _tmpAccountType = null;
                  } else {
                     _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
                  }

                  // Flags are stored as integers: 0 reads as false and any other value, such as 1,
                  // reads as true.
                  boolean _tmpRewardsReceiver = _cursor.getInt(_cursorIndexOfRewardsReceiver) != 0;
                  boolean _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                  AccountRecord _item = new AccountRecord(_tmpWalletId, _tmpAccountIndex, _tmpName, _tmpAccountType, _tmpRewardsReceiver, _tmpHidden);
                  // This is set after construction because the constructor takes no id. upsert
                  // later writes the value back through nullif.
                  _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
                  _result.add(_item);
               }
            } finally {
               // Closing the cursor and releasing the pooled query in finally returns both even
               // when mapping a row throws.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Returns the accounts whose accountType is not MULTICHAIN. Rows with a NULL accountType are
    * also left out, because comparing NULL with != is not true in SQL. Each row is mapped the same
    * way as in getPending.
    */
   @Override
   public final Object getAll(Continuation<? super List<AccountRecord>> $completion) {
      String _sql = "SELECT * FROM Account WHERE accountType != 'MULTICHAIN'";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<AccountRecord>>() {
         @Override
         public List<AccountRecord> call() {
            Cursor _cursor = AccountDao.this.__db.query(_statement);
            List<AccountRecord> _result;
            try {
               int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
               int _cursorIndexOfAccountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "accountIndex");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
               int _cursorIndexOfRewardsReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsReceiver");
               int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
               int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  long _tmpWalletId = _cursor.getLong(_cursorIndexOfWalletId);
                  int _tmpAccountIndex = _cursor.getInt(_cursorIndexOfAccountIndex);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpAccountType;
                  if (_cursor.isNull(_cursorIndexOfAccountType)) {
                     _tmpAccountType = null;
                  } else {
                     _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
                  }

                  boolean _tmpRewardsReceiver = _cursor.getInt(_cursorIndexOfRewardsReceiver) != 0;
                  boolean _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                  AccountRecord _item = new AccountRecord(_tmpWalletId, _tmpAccountIndex, _tmpName, _tmpAccountType, _tmpRewardsReceiver, _tmpHidden);
                  _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Counts the accounts of one wallet. The walletId is bound on the calling thread before execute
    * runs.
    */
   @Override
   public final Object countByAccount(long walletId, Continuation<? super Integer> $completion) {
      String _sql = "SELECT COUNT(*) FROM Account WHERE walletId = ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      long _tmpWalletId = walletId;
      _statement.bindLong(1, _tmpWalletId);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() {
            Cursor _cursor = AccountDao.this.__db.query(_statement);
            try {
               // COUNT(*) yields exactly one row even when nothing matches, so a wallet with no
               // accounts returns 0. The null return is reached only if no row or a NULL value
               // comes back.
               if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                  return Integer.valueOf(_cursor.getInt(0));
               }

               return null;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Returns all accounts of one wallet, hidden and MULTICHAIN ones included, since walletId is
    * the only filter. For example, walletId 7 with accounts at indexes 0 and 1 yields two records.
    */
   @Override
   public final Object getByWalletId(long walletId, Continuation<? super List<AccountRecord>> $completion) {
      String _sql = "SELECT * FROM Account WHERE walletId = ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // Binds the argument at position 1, matching the single placeholder count passed to acquire.
      long _tmpWalletIdArg = walletId;
      _statement.bindLong(1, _tmpWalletIdArg);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<AccountRecord>>() {
         @Override
         public List<AccountRecord> call() {
            Cursor _cursor = AccountDao.this.__db.query(_statement);
            List<AccountRecord> _result;
            try {
               int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
               int _cursorIndexOfAccountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "accountIndex");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
               int _cursorIndexOfRewardsReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsReceiver");
               int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
               int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  long _tmpWalletId = _cursor.getLong(_cursorIndexOfWalletId);
                  int _tmpAccountIndex = _cursor.getInt(_cursorIndexOfAccountIndex);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpAccountType;
                  if (_cursor.isNull(_cursorIndexOfAccountType)) {
                     _tmpAccountType = null;
                  } else {
                     _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
                  }

                  boolean _tmpRewardsReceiver = _cursor.getInt(_cursorIndexOfRewardsReceiver) != 0;
                  boolean _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                  AccountRecord _item = new AccountRecord(_tmpWalletId, _tmpAccountIndex, _tmpName, _tmpAccountType, _tmpRewardsReceiver, _tmpHidden);
                  _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }
}
