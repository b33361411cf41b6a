/*
 * Stores and reads ActivityInput rows keyed by a numeric id. insert writes one record and returns
 * its id, and deleteAll clears the table through ActivityInputClearCallable. getPageLimits reports
 * the row count and the id range, which a caller can use to request id windows from getInRange.
 * The insertion adapter and the delete statement are built once in the constructor and reused by
 * every call.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.data.entity.ActivityInputRecord;
import app.data.entity.TablePageLimits;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

/**
 * DAO for the ActivityInput table. insert blocks the caller, while the other calls return through
 * CoroutinesRoom with a continuation.
 */
public final class ActivityInputDao implements RewardsBalanceDao {
   public final RoomDatabase __db;
   public final ActivityInputInsertAdapter __insertionAdapterOfRoomActivityInputEntity;
   /**
    * Shared statement for DELETE ... WHERE id <= ?, run through ActivityInputClearCallable.
    */
   public final ActivityInputDeleteQuery __preparedStmtOfDeleteUpTo;

   public ActivityInputDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfRoomActivityInputEntity = new ActivityInputInsertAdapter(__db);
      this.__preparedStmtOfDeleteUpTo = new ActivityInputDeleteQuery(__db);
   }

   /**
    * Runs on the calling thread. assertNotSuspendingTransaction rejects a call made from inside a
    * suspending Room transaction. The record is then inserted in its own transaction and the new
    * row id is returned. A record with id 0 receives an id chosen by the database. A conflicting
    * id makes INSERT OR ABORT throw, and the transaction rolls back.
    */
   @Override
   public final long insert(ActivityInputRecord activityInputRecord) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long _insertedId;
      try {
         long _result = this.__insertionAdapterOfRoomActivityInputEntity.insertAndReturnId(activityInputRecord);
         this.__db.setTransactionSuccessful();
         _insertedId = _result;
      } finally {
         this.__db.endTransaction();
      }

      return _insertedId;
   }

   /**
    * Hands the clear callable to CoroutinesRoom without a cancellation signal, and the caller
    * suspends until the delete has finished.
    */
   @Override
   public final Object deleteAll(Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, false, new ActivityInputClearCallable(this), $completion);
   }

   /**
    * Aggregates without GROUP BY return one row, so moveToFirst succeeds even on an empty table;
    * there, total is 0 and min and max are NULL, which read as null. For ids 5, 6 and 9, the
    * result is total 3, min 5 and max 9.
    */
   @Override
   public final Object getPageLimits(Continuation<? super TablePageLimits> $completion) {
      String _sql = "SELECT COUNT(id) as total, MIN(id) AS min, MAX(id) AS max FROM ActivityInput";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<TablePageLimits>() {
         @Override
         public TablePageLimits call() {
            Cursor _cursor = ActivityInputDao.this.__db.query(_statement);
            TablePageLimits _result = null;
            try {
               if (_cursor.moveToFirst()) {
                  int _tmpTotal = _cursor.getInt(0);
                  Integer _tmpMin;
                  if (_cursor.isNull(1)) {
                     _tmpMin = null;
                  } else {
                     _tmpMin = _cursor.getInt(1);
                  }

                  Integer _tmpMax;
                  if (_cursor.isNull(2)) {
                     _tmpMax = null;
                  } else {
                     _tmpMax = _cursor.getInt(2);
                  }

                  _result = new TablePageLimits(_tmpTotal, _tmpMin, _tmpMax);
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
    * Returns rows with fromId <= id < toIdExclusive in ascending id order. For example, bounds 10
    * and 20 return ids 10 through 19, and equal bounds return an empty list. Passing max + 1 from
    * getPageLimits as the upper bound includes the last row.
    */
   @Override
   public final Object getInRange(int fromId, int toIdExclusive, Continuation<? super List<ActivityInputRecord>> $completion) {
      String _sql = " SELECT * FROM ActivityInput WHERE id >= ? AND id < ? ORDER BY id ASC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _tmpFromId = fromId;
      _statement.bindLong(1, (long)_tmpFromId);
      int _tmpToIdExclusive = toIdExclusive;
      _statement.bindLong(2, (long)_tmpToIdExclusive);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ActivityInputRecord>>() {
         @Override
         public List<ActivityInputRecord> call() {
            Cursor _cursor = ActivityInputDao.this.__db.query(_statement);

            List<ActivityInputRecord> _result;
            try {
               // Columns are looked up by their stored names, such as seq_number, which differ
               // from the record's field names.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
               int _cursorIndexOfDetectedState = CursorUtil.getColumnIndexOrThrow(_cursor, "detected_state");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpSeqNumber = _cursor.getLong(_cursorIndexOfSeqNumber);
                  int _tmpDetectedState = _cursor.getInt(_cursorIndexOfDetectedState);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  _result.add(new ActivityInputRecord(_tmpId, _tmpSeqNumber, _tmpDetectedState, _tmpTimestamp));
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
