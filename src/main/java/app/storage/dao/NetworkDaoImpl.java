/*
 * Reads, counts, replaces and clears rows of the Network table. Reads either build a
 * RoomSQLiteQuery and map its cursor, or, for the single-row lookup, pass the query to
 * PolygonNetworkQueryCall. getBadges and getUnlockedBadges repeat the same nine-column mapping,
 * and PolygonNetworkQueryCall repeats it once more. A change to Network2's columns therefore needs
 * the same edit in all three. Writes borrow NetworkInsertAdapter or NetworkDeleteAdapter, and each
 * write opens its own transaction because false is passed as Room's transaction flag.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.Network2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style access to the Network table, where every method completes through the given
 * Continuation. Queries map the network column into Network2's network field and set id after
 * construction.
 */
public final class NetworkDaoImpl implements RewardsBadgeDao {
   /**
    * This field is public because PolygonNetworkQueryCall runs its query through $owner.__db.
    */
   public final RoomDatabase __db;
   /**
    * Built once per DAO from the same database, so every insertBadges call reuses this adapter's
    * compiled INSERT OR REPLACE.
    */
   public final NetworkInsertAdapter __insertionAdapterOfNetwork2;
   public final NetworkDeleteAdapter __deleteAdapter;

   public NetworkDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      __insertionAdapterOfNetwork2 = new NetworkInsertAdapter(__db);
      __deleteAdapter = new NetworkDeleteAdapter(__db);
   }

   @Override
   public Object getPolygonNetwork(Continuation<? super Network2> $completion) {
      // The value is bound rather than written into the SQL. Only rows whose network column equals
      // the literal "PolygonNetwork" are returned.
      final String _sql = "SELECT * FROM Network WHERE network = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, "PolygonNetwork");
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // Ownership of _statement passes to PolygonNetworkQueryCall. Its finally block closes the
      // cursor and releases the query, so nothing here releases it.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new PolygonNetworkQueryCall(this, _statement), $completion);
   }

   @Override
   public Object countBadges(Continuation<? super Integer> $completion) {
      // COUNT(*) returns one row even for an empty table, so the usual result for no rows is 0,
      // not null.
      final String _sql = "SELECT COUNT(*) FROM Network";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
         public Integer call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               final Integer _result;
               // The Integer is null only if the cursor has no row or the counted column is NULL.
               if(_cursor.moveToFirst()) {
                  final Integer _tmp;
                  if (_cursor.isNull(0)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getInt(0);
                  }
                  _result = _tmp;
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getBadges(Continuation<? super List<Network2>> $completion) {
      // There is no ORDER BY, so the list follows whatever order SQLite returns rows in.
      final String _sql = "SELECT * FROM Network";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Network2>>() {
         public List<Network2> call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // Each column index is resolved once per query. The loop then reads by position,
               // and a missing column throws here before any row is mapped.
               final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
               final int _cursorIndexOfWrappedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wrappedAddress");
               final int _cursorIndexOfLayName = CursorUtil.getColumnIndexOrThrow(_cursor, "layName");
               final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
               final int _cursorIndexOfDerivationPath = CursorUtil.getColumnIndexOrThrow(_cursor, "derivationPath");
               final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
               final int _cursorIndexOfBlockExplorerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExplorerUrl");
               final int _cursorIndexOfNodeList = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeList");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // getCount pre-sizes the list. An empty table gives an empty list, never null.
               final List<Network2> _result = new ArrayList<Network2>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final Network2 _item;
                  final String _tmpMethod;
                  // Every text column is checked with isNull first, so SQL NULL becomes a Java
                  // null field instead of passing through getString.
                  if (_cursor.isNull(_cursorIndexOfMethod)) {
                     _tmpMethod = null;
                  } else {
                     _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                  }
                  final String _tmpWrappedAddress;
                  if (_cursor.isNull(_cursorIndexOfWrappedAddress)) {
                     _tmpWrappedAddress = null;
                  } else {
                     _tmpWrappedAddress = _cursor.getString(_cursorIndexOfWrappedAddress);
                  }
                  final String _tmpLayName;
                  if (_cursor.isNull(_cursorIndexOfLayName)) {
                     _tmpLayName = null;
                  } else {
                     _tmpLayName = _cursor.getString(_cursorIndexOfLayName);
                  }
                  final String _tmpNetworkType;
                  if (_cursor.isNull(_cursorIndexOfNetworkType)) {
                     _tmpNetworkType = null;
                  } else {
                     _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
                  }
                  final String _tmpDerivationPath;
                  if (_cursor.isNull(_cursorIndexOfDerivationPath)) {
                     _tmpDerivationPath = null;
                  } else {
                     _tmpDerivationPath = _cursor.getString(_cursorIndexOfDerivationPath);
                  }
                  final String _tmpChainId;
                  if (_cursor.isNull(_cursorIndexOfChainId)) {
                     _tmpChainId = null;
                  } else {
                     _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                  }
                  final String _tmpBlockExplorerUrl;
                  if (_cursor.isNull(_cursorIndexOfBlockExplorerUrl)) {
                     _tmpBlockExplorerUrl = null;
                  } else {
                     _tmpBlockExplorerUrl = _cursor.getString(_cursorIndexOfBlockExplorerUrl);
                  }
                  final String _tmpNodeList;
                  if (_cursor.isNull(_cursorIndexOfNodeList)) {
                     _tmpNodeList = null;
                  } else {
                     _tmpNodeList = _cursor.getString(_cursorIndexOfNodeList);
                  }
                  // The eight arguments follow the column order network, wrappedAddress, layName,
                  // networkType, derivationPath, chainId, blockExplorerUrl and nodeList. All eight
                  // are Strings, so reordering them would still compile and would silently put one
                  // column's text into another field.
                  _item = new Network2(_tmpMethod,_tmpWrappedAddress,_tmpLayName,_tmpNetworkType,_tmpDerivationPath,_tmpChainId,_tmpBlockExplorerUrl,_tmpNodeList);
                  // id is read without an isNull check, unlike the eight text columns.
                  _item.id = _cursor.getLong(_cursorIndexOfId);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getUnlockedBadges(Continuation<? super List<Network2>> $completion) {
      // Uses the same mapping as getBadges but keeps only rows whose networkType is exactly
      // 'EVMAddress'. The value is a literal in the SQL, so nothing is bound. Under SQLite's
      // default BINARY collation the match is case sensitive.
      final String _sql = "SELECT * FROM Network WHERE networkType = 'EVMAddress'";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Network2>>() {
         public List<Network2> call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // This block copies getBadges line for line. A fix to the mapping must be made
               // here, in getBadges and in PolygonNetworkQueryCall.
               final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
               final int _cursorIndexOfWrappedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wrappedAddress");
               final int _cursorIndexOfLayName = CursorUtil.getColumnIndexOrThrow(_cursor, "layName");
               final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
               final int _cursorIndexOfDerivationPath = CursorUtil.getColumnIndexOrThrow(_cursor, "derivationPath");
               final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
               final int _cursorIndexOfBlockExplorerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExplorerUrl");
               final int _cursorIndexOfNodeList = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeList");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // A filter that matches nothing returns an empty list, never null.
               final List<Network2> _result = new ArrayList<Network2>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final Network2 _item;
                  final String _tmpMethod;
                  if (_cursor.isNull(_cursorIndexOfMethod)) {
                     _tmpMethod = null;
                  } else {
                     _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                  }
                  final String _tmpWrappedAddress;
                  if (_cursor.isNull(_cursorIndexOfWrappedAddress)) {
                     _tmpWrappedAddress = null;
                  } else {
                     _tmpWrappedAddress = _cursor.getString(_cursorIndexOfWrappedAddress);
                  }
                  final String _tmpLayName;
                  if (_cursor.isNull(_cursorIndexOfLayName)) {
                     _tmpLayName = null;
                  } else {
                     _tmpLayName = _cursor.getString(_cursorIndexOfLayName);
                  }
                  final String _tmpNetworkType;
                  if (_cursor.isNull(_cursorIndexOfNetworkType)) {
                     _tmpNetworkType = null;
                  } else {
                     _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
                  }
                  final String _tmpDerivationPath;
                  if (_cursor.isNull(_cursorIndexOfDerivationPath)) {
                     _tmpDerivationPath = null;
                  } else {
                     _tmpDerivationPath = _cursor.getString(_cursorIndexOfDerivationPath);
                  }
                  final String _tmpChainId;
                  if (_cursor.isNull(_cursorIndexOfChainId)) {
                     _tmpChainId = null;
                  } else {
                     _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                  }
                  final String _tmpBlockExplorerUrl;
                  if (_cursor.isNull(_cursorIndexOfBlockExplorerUrl)) {
                     _tmpBlockExplorerUrl = null;
                  } else {
                     _tmpBlockExplorerUrl = _cursor.getString(_cursorIndexOfBlockExplorerUrl);
                  }
                  final String _tmpNodeList;
                  if (_cursor.isNull(_cursorIndexOfNodeList)) {
                     _tmpNodeList = null;
                  } else {
                     _tmpNodeList = _cursor.getString(_cursorIndexOfNodeList);
                  }
                  _item = new Network2(_tmpMethod,_tmpWrappedAddress,_tmpLayName,_tmpNetworkType,_tmpDerivationPath,_tmpChainId,_tmpBlockExplorerUrl,_tmpNodeList);
                  _item.id = _cursor.getLong(_cursorIndexOfId);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object clearBadges(Continuation<? super Unit> $completion) {
      // Empties the whole Network table. The delete has no parameter, so nothing is bound before
      // executing.
      return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
         public Unit call() throws Exception {
            // The shared compiled delete statement is borrowed here. The finally block returns it
            // after the transaction ends, even if the delete throws.
            final SupportSQLiteStatement _stmt = __deleteAdapter.acquire();
            __db.beginTransaction();
            try {
               // The affected-row count is discarded, and the call completes with Unit.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               __deleteAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertBadges(List<Network2> positions, Continuation<? super Unit> $completion) {
      // All elements are inserted in one transaction. Either every element is written, or, if one
      // insert throws, ending the transaction without success rolls back those already inserted.
      // An empty list commits with no change.
      return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The adapter runs its INSERT OR REPLACE once per element. An element that
               // conflicts with an existing row's key replaces that row, and an id of 0 is bound
               // as NULL.
               __insertionAdapterOfNetwork2.insert(positions);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }
}
