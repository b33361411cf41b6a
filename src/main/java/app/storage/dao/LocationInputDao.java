/*
 * Reads and writes LocationInput rows for paged access. getTier reports the row count and the
 * lowest and highest id. getTiersPage reads the rows inside a half-open id range. Both run as
 * suspending queries through CoroutinesRoom.execute, using a pooled RoomSQLiteQuery released in
 * finally. countTiers empties the table by handing DeleteAllLocationsCallable, which reuses
 * deleteOlderQuery, to the same executor. insertTier writes one row synchronously in its own
 * transaction. The constructor builds the insert adapter and the shared delete statement once over
 * the given RoomDatabase.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.LocationInputRecord;
import app.data.entity.TablePageLimits;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;

public final class LocationInputDao implements RewardsTierDao {
    public final RoomDatabase database;
    public final LocationInputInsertAdapter insertionAdapter;
    /**
     * DeleteAllLocationsCallable reaches this statement, and database, through this DAO.
     */
    public final LocationInputDeleteOlderQuery deleteOlderQuery;

    public LocationInputDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new LocationInputInsertAdapter(database);
        deleteOlderQuery = new LocationInputDeleteOlderQuery(database);
    }

    /* ---------- READ ---------- */

    @Override
    public final Object getTier(Continuation<? super TablePageLimits> continuation) {
        // The aliases name the columns total, min and max, but the code reads them by position 0,
        // 1 and 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) as total, MIN(id) AS min, MAX(id) AS max FROM LocationInput", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<TablePageLimits>() {
            @Override
            public final TablePageLimits call() {
                Cursor cursor = database.query(query);
                TablePageLimits result = null;
                try {
                    // An aggregate with no GROUP BY yields one row, so a TablePageLimits is built
                    // even for an empty table.
                    if (cursor.moveToFirst()) {
                        int total = cursor.getInt(0);
                        // MIN and MAX are NULL on an empty table, giving total 0 with null min and
                        // max. With ids 3, 4 and 9 the result is total 3, min 3, max 9.
                        Integer min = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                        Integer max = cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2));
                        result = new TablePageLimits(total, min, max);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public final Object getTiersPage(
            int startIndex,
            int toIndex,
            Continuation<? super List<LocationInputRecord>> continuation
    ) {
        // The range is half-open: startIndex is included and toIndex is not. So 10 and 20 return
        // ids 10 to 19 in ascending order, and equal bounds return an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(" SELECT * FROM LocationInput WHERE id >= ? AND id < ? ORDER BY id ASC", 2);
        // Both int bounds are bound before execute, so they are fixed by the time the callable
        // runs.
        query.bindLong(1, startIndex);
        query.bindLong(2, toIndex);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<LocationInputRecord>>() {
            @Override
            public final List<LocationInputRecord> call() {
                Cursor cursor = database.query(query);
                List<LocationInputRecord> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int seqNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seq_number");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                    int elapsedRealtimeNanosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elapsed_realtime_nanos");
                    int batteryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
                    // Empty list when no id falls in the range.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long seqNumber = cursor.getLong(seqNumberIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        double altitude = cursor.getDouble(altitudeIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        // accuracy is read as a float, while the other fractional columns are
                        // doubles. The argument order below must match the LocationInputRecord
                        // constructor.
                        float accuracy = cursor.getFloat(accuracyIndex);
                        long elapsedRealtimeNanos = cursor.getLong(elapsedRealtimeNanosIndex);
                        double battery = cursor.getDouble(batteryIndex);
                        list.add(new LocationInputRecord(id, seqNumber, latitude, longitude, altitude, timestamp, accuracy, elapsedRealtimeNanos, battery));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    /* ---------- DELETE ---------- */

    // Deletes every row of LocationInput.
    @Override
    public final Object countTiers(Continuation continuation) {
        // Runs DeleteAllLocationsCallable, which binds Long.MAX_VALUE to deleteOlderQuery's id <=
        // ? inside a transaction, so every row matches. No CancellationSignal is passed.
        return CoroutinesRoom.execute(database, false, new DeleteAllLocationsCallable(this), continuation);
    }

    @Override
    public final long insertTier(final LocationInputRecord data) {
        // database.setTransactionSuccessful() is reached only if the insert returns normally. database.endTransaction() in finally
        // runs on every path.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // Returns the new row's id. LocationInputInsertAdapter binds an id of 0 as NULL. Under
            // OR ABORT a conflict throws, which skips setTransactionSuccessful.
            id = insertionAdapter.insertAndReturnId(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }
}
