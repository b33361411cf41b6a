/*
 * Stores and reads HeatmapLocation rows through both blocking and suspending calls. insertHistory
 * and deleteHistory run on the caller's thread, each in its own transaction. get returns LiveData
 * that Room's InvalidationTracker recomputes when HeatmapLocation changes. clearHistory empties
 * the table through CoroutinesRoom.execute. The constructor builds one insert adapter and two
 * shared delete statements over the same RoomDatabase, and each statement is acquired, run and
 * released around one transaction.
 */
package app.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.HeatmapLocationRecord;
import androidx.room.CoroutinesRoom;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class HeatmapDao implements RewardsHistoryDao {
    /**
     * Shared with the helpers. The blocking methods assert they are not inside a suspending
     * transaction on it before beginning their own.
     */
    public final RoomDatabase database;
    public final HeatmapInsertAdapter insertionAdapter;
    public final HeatmapDeleteOlderQuery deleteOlderQuery;
    public final HeatmapDeleteAllQuery deleteAllQuery;

    public HeatmapDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new HeatmapInsertAdapter(database);
        deleteOlderQuery = new HeatmapDeleteOlderQuery(database);
        deleteAllQuery = new HeatmapDeleteAllQuery(database);
    }

    /* ---------- INSERT ---------- */

    @Override
    public final long insertHistory(HeatmapLocationRecord record) {
        // database.setTransactionSuccessful() is reached only if the insert returns normally. database.endTransaction() in finally
        // runs on every path.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // Returns the new row's id. HeatmapInsertAdapter binds an id of 0 as NULL. A conflict
            // makes OR ABORT throw, which skips setTransactionSuccessful so nothing is kept.
            id = insertionAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // id is assigned inside try, so this line is reached only when the insert succeeded.
        return id;
    }

    /* ---------- DELETE ---------- */

    @Override
    public final void deleteHistory(long beforeThanTimestamp) {
        // Room's check that this blocking call is not made from inside a suspending transaction on
        // the same database.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteOlderQuery.acquire();
        // The delete uses timestamp <= ?, so the bound value itself is included: with 1000, rows
        // stamped 1000 or earlier are removed and a row stamped 1001 stays.
        statement.bindLong(1, beforeThanTimestamp);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to deleteOlderQuery.release even when execution throws.
            deleteOlderQuery.release(statement);
        }
    }

    /* ---------- SELECT (NEWEST FIRST) ---------- */

    @Override
    public final LiveData<List<HeatmapLocationRecord>> get() {
        // Acquired once per call to get and reused by every recomputation of the returned
        // LiveData.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HeatmapLocation ORDER BY id DESC", 0);
        InvalidationTracker tracker = database.getInvalidationTracker();
        // Only changes to this table trigger a recompute.
        String[] tableNames = {"HeatmapLocation"};
        Callable<List<HeatmapLocationRecord>> computeFunction = new Callable<List<HeatmapLocationRecord>>() {
            @Override
            public final List<HeatmapLocationRecord> call() {
                Cursor cursor = database.query(query);
                List<HeatmapLocationRecord> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // An empty table yields an empty list, which the LiveData delivers as it is.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        // The argument order id, latitude, longitude, timestamp must match the
                        // HeatmapLocationRecord constructor.
                        list.add(new HeatmapLocationRecord(id, latitude, longitude, timestamp));
                    }
                } finally {
                    // Only the cursor is closed on each run. The query stays acquired for the next
                    // refresh.
                    cursor.close();
                }
                return list;
            }

            // The query is reused on every refresh of the LiveData, so it is only released here.
            @Override
            public final void finalize() {
                query.release();
            }
        };
        // createLiveData checks the table names first: an unknown table fails at once with
        // IllegalArgumentException, before any LiveData is built.
        return tracker.createLiveData(tableNames, false, computeFunction);
    }

    /* ---------- SUSPEND ---------- */

    @Override
    public final Object clearHistory(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, false, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // Acquired before beginTransaction and released in finally after endTransaction,
                // the same pairing deleteHistory uses.
                SupportSQLiteStatement statement = deleteAllQuery.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // database.setTransactionSuccessful() is skipped if execution throws. database.endTransaction() and the hand-back
                    // to deleteAllQuery.release run on every path.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllQuery.release(statement);
                }
            }
        }, continuation);
    }
}
