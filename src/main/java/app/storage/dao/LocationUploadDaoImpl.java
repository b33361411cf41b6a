/*
 * Reads totals and id-range pages of the LocationUpload table, inserts and flags single rows, and
 * clears the table through Room. getPoints, getPointsPage and clearPoints hand a Callable to
 * CoroutinesRoom.execute and return Object, as compiled Kotlin suspend functions do. insertPoints
 * and pointsTotal block the calling thread inside their own transaction. Every statement goes to
 * the one RoomDatabase given to the constructor, and the three adapters built there hold the
 * insert, delete and update SQL.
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

import app.data.entity.LocationUploadRecord;
import app.data.entity.TablePageLimits;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocationUploadDaoImpl implements RewardsPointsDao {
   public final RoomDatabase __db;
   public final LocationUploadInsertAdapter __insertionAdapterOfLocationUploadRecord;
   /**
    * This field is public so that DeleteAllLocationUploadsCall can acquire and release the same
    * shared delete statement.
    */
   public final LocationUploadDeleteAdapter __deleteAdapter;
   public final LocationUploadUpdateAdapter __updateAdapter;

   public LocationUploadDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      __insertionAdapterOfLocationUploadRecord = new LocationUploadInsertAdapter(__db);
      __deleteAdapter = new LocationUploadDeleteAdapter(__db);
      __updateAdapter = new LocationUploadUpdateAdapter(__db);
   }

   @Override
   public Object getPoints(Continuation<? super TablePageLimits> $completion) {
      // The aggregate returns one row even for an empty table. For stored ids 3, 7 and 9 it gives
      // total 3, min 3 and max 9. For no rows it gives total 0, with min and max NULL.
      final String _sql = "SELECT COUNT(id) as total, MIN(id) AS min, MAX(id) AS max FROM LocationUpload";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TablePageLimits>() {
         public TablePageLimits call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               final TablePageLimits _result;
               if(_cursor.moveToFirst()) {
                  int total = _cursor.getInt(0);
                  // The isNull checks turn an empty table's NULL min and max into Java null, so
                  // they are never read as numbers.
                  Integer min = _cursor.isNull(1)?null:Integer.valueOf(_cursor.getInt(1));
                  Integer max = _cursor.isNull(2)?null:Integer.valueOf(_cursor.getInt(2));
                  _result = new TablePageLimits(total, min, max);
               } else {
                  // The result is null only if the cursor holds no row at all.
                  _result = null;
               }
               return _result;
            } finally {
               // Closing the cursor and releasing the pooled query happen whether the mapping
               // succeeds or throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getPointsPage(int from, int limit, Continuation<? super List<LocationUploadRecord>> $completion) {
      // The second parameter works as an exclusive upper id, not as a row count. For example, from
      // 10 and limit 20 return the stored ids 10 to 19 in ascending order. Gaps in the ids give
      // fewer rows.
      final String _sql = " SELECT * FROM LocationUpload WHERE id >= ? AND id < ? ORDER BY id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, from);
      _argIndex = 2;
      _statement.bindLong(_argIndex, limit);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocationUploadRecord>>() {
         public List<LocationUploadRecord> call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // Columns are looked up by name once, before the loop. If any column is missing,
               // the lookup throws before any row is mapped.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfIsOk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ok");
               final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
               final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
               // getCount pre-sizes the list. A range with no rows returns an empty list, never
               // null.
               final List<LocationUploadRecord> _result = new ArrayList<LocationUploadRecord>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final LocationUploadRecord _item;
                  final long _tmpId;
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                  final boolean _tmpIsOk;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsOk);
                  // Any nonzero value counts as true. This matches the 1 or 0 that
                  // LocationUploadInsertAdapter writes.
                  _tmpIsOk = _tmp != 0;
                  final long _tmpLength;
                  _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                  final String _tmpData;
                  if (_cursor.isNull(_cursorIndexOfData)) {
                     _tmpData = null;
                  } else {
                     _tmpData = _cursor.getString(_cursorIndexOfData);
                  }
                  _item = new LocationUploadRecord(_tmpId,_tmpIsOk,_tmpLength,_tmpData);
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
   public long insertPoints(LocationUploadRecord task) {
      // This is a blocking call. Room's check rejects it when it is made from inside a suspending
      // transaction.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // insertAndReturnId returns the row id that SQLite reports for the new row. This is how a
         // caller learns the id of a record whose id 0 was bound as NULL.
         long _result = __insertionAdapterOfLocationUploadRecord.insertAndReturnId(task);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         // If setTransactionSuccessful has not run, ending the transaction rolls the insert back.
         __db.endTransaction();
      }
   }

   @Override
   public int pointsTotal(long id) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __updateAdapter.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      __db.beginTransaction();
      try {
         final int _result = _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
         __updateAdapter.release(_stmt);
      }
   }

   @Override
   public Object clearPoints(Continuation<? super Unit> $completion) {
      // Returns the DAO's delete work as a DeleteAllLocationUploadsCall. Unlike the reads, no
      // CancellationSignal is passed.
      return CoroutinesRoom.execute(__db, false, new DeleteAllLocationUploadsCall(this), $completion);
   }
}
