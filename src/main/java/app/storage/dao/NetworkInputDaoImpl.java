/*
 * Reads totals and id-range pages of the NetworkInput table, inserts single rows and clears the
 * table through Room. getCoupon, getCouponsPage and clearCoupons hand a Callable to
 * CoroutinesRoom.execute and return Object, as compiled Kotlin suspend functions do. insertCoupon
 * blocks the calling thread inside its own transaction. clearCoupons delegates to
 * DeleteAllNetworkInputsCall, which reaches back into this DAO's public database and delete
 * adapter.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.NetworkInputRoom;
import app.data.entity.TablePageLimits;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NetworkInputDaoImpl implements RewardsCouponDao {
   public final RoomDatabase __db;
   public final NetworkInputInsertAdapter __insertionAdapterOfNetworkInputRoom;
   /**
    * This field is public so that DeleteAllNetworkInputsCall can acquire and release this shared
    * delete statement.
    */
   public final NetworkInputDeleteAdapter __deleteAdapter;

   public NetworkInputDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      __insertionAdapterOfNetworkInputRoom = new NetworkInputInsertAdapter(__db);
      __deleteAdapter = new NetworkInputDeleteAdapter(__db);
   }

   @Override
   public Object getCoupon(Continuation<? super TablePageLimits> $completion) {
      // One row comes back even when the table is empty. For ids 4, 5 and 11 it gives total 3, min
      // 4 and max 11. For no rows it gives total 0, with min and max null after the isNull checks.
      final String _sql = "SELECT COUNT(id) as total, MIN(id) AS min, MAX(id) AS max FROM NetworkInput";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TablePageLimits>() {
         public TablePageLimits call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               final TablePageLimits _result;
               if(_cursor.moveToFirst()) {
                  int total = _cursor.getInt(0);
                  Integer min = _cursor.isNull(1)?null:Integer.valueOf(_cursor.getInt(1));
                  Integer max = _cursor.isNull(2)?null:Integer.valueOf(_cursor.getInt(2));
                  _result = new TablePageLimits(total, min, max);
               } else {
                  // The result is null only if the cursor holds no row.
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
   public Object getCouponsPage(int from, int limit, Continuation<? super List<NetworkInputRoom>> $completion) {
      // The second bound is an exclusive upper id, not a count. For example, from 5 and limit 8
      // return the stored ids 5, 6 and 7 in ascending order.
      final String _sql = " SELECT * FROM NetworkInput WHERE id >= ? AND id < ? ORDER BY id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, from);
      _argIndex = 2;
      _statement.bindLong(_argIndex, limit);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NetworkInputRoom>>() {
         public List<NetworkInputRoom> call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // Column positions are resolved by name before the loop. A missing column throws
               // before any row is read.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
               final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
               final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               // A range with no rows returns an empty list, never null.
               final List<NetworkInputRoom> _result = new ArrayList<NetworkInputRoom>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final NetworkInputRoom _item;
                  final long _tmpId;
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                  final long _tmpSeqNumber;
                  _tmpSeqNumber = _cursor.getLong(_cursorIndexOfSeqNumber);
                  final boolean _tmpIsAvailable;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
                  // Any nonzero value counts as true, matching the 1 or 0 that
                  // NetworkInputInsertAdapter writes.
                  _tmpIsAvailable = _tmp != 0;
                  final long _tmpTimestamp;
                  _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  _item = new NetworkInputRoom(_tmpId,_tmpSeqNumber,_tmpIsAvailable,_tmpTimestamp);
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
   public long insertCoupon(NetworkInputRoom coupon) {
      // This is a blocking call. Room's check rejects it when it is made from inside a suspending
      // transaction.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // Returns the row id SQLite reports for the inserted row. Under INSERT OR ABORT, a
         // constraint conflict throws, and the transaction ends without success, so nothing is
         // kept.
         long _result = __insertionAdapterOfNetworkInputRoom.insertAndReturnId(coupon);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public Object clearCoupons(Continuation<? super Unit> $completion) {
      // Delegates to DeleteAllNetworkInputsCall. Unlike the reads, no CancellationSignal is
      // passed.
      return CoroutinesRoom.execute(__db, false, new DeleteAllNetworkInputsCall(this), $completion);
   }
}
