package app.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.data.entity.HeatmapLocationRecord;
import com.zalnera.wallace.data.model.ErrorMessages;
import e9.CoroutinesRoom;
import app.tasks.InvalidationLiveDataContainer;
import app.tasks.InvalidationTracker;
import app.tasks.RoomDatabase;
import app.tasks.RoomSQLiteQuery;
import app.tasks.RoomTrackingLiveData;
import o1.CursorUtil;
import qh.Unit;
import r1.SupportSQLiteStatement;
import th.Continuation;

/**
 * Reads and writes the HeatmapLocation table. History is either pruned by timestamp or cleared
 * whole.
 */
public final class HeatmapDao implements RewardsHistoryDao {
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
        // database.o() is reached only if the insert returns normally. database.k() in finally
        // runs on every path.
        database.b();
        database.c();
        long id;
        try {
            id = insertionAdapter.h(record);
            database.o();
        } finally {
            database.k();
        }
        return id;
    }

    /* ---------- DELETE ---------- */

    @Override
    public final void deleteHistory(long beforeThanTimestamp) {
        database.b();
        SupportSQLiteStatement statement = deleteOlderQuery.a();
        // The single parameter is the cutoff. Because the SQL uses <=, a row whose timestamp
        // equals it is deleted too.
        statement.K(1, beforeThanTimestamp);
        database.c();
        try {
            statement.u();
            database.o();
        } finally {
            database.k();
            // The statement goes back to deleteOlderQuery.d even when execution throws.
            deleteOlderQuery.d(statement);
        }
    }

    /* ---------- SELECT (NEWEST FIRST) ---------- */

    @Override
    public final LiveData<List<HeatmapLocationRecord>> get() {
        // Rows come back highest id first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.d("SELECT * FROM HeatmapLocation ORDER BY id DESC", 0);
        InvalidationTracker tracker = database.e;
        String[] tableNames = {"HeatmapLocation"};
        Callable<List<HeatmapLocationRecord>> computeFunction = new Callable<List<HeatmapLocationRecord>>() {
            @Override
            public final List<HeatmapLocationRecord> call() {
                Cursor cursor = database.n(query);
                List<HeatmapLocationRecord> list;
                try {
                    int idIndex = CursorUtil.a(cursor, "id");
                    int latitudeIndex = CursorUtil.a(cursor, "latitude");
                    int longitudeIndex = CursorUtil.a(cursor, "longitude");
                    int timestampIndex = CursorUtil.a(cursor, "timestamp");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        list.add(new HeatmapLocationRecord(id, latitude, longitude, timestamp));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The query is reused on every refresh of the LiveData, so it is only released here.
            @Override
            public final void finalize() {
                query.k();
            }
        };
        InvalidationLiveDataContainer container = tracker.i;
        // Both the existence check and the LiveData use resolvedNames, the output of tracker.e,
        // not the raw tableNames.
        String[] resolvedNames = tracker.e(tableNames);
        for (String tableName : resolvedNames) {
            // Lower-casing with Locale.US keeps the lookup independent of the device locale. Under
            // a Turkish locale, for example, "I" would otherwise become a dotless i.
            if (!tracker.a.containsKey(tableName.toLowerCase(Locale.US))) {
                // An unknown table fails here at once, before any LiveData is built.
                throw new IllegalArgumentException(ErrorMessages.concat("There is no table with name ", tableName));
            }
        }
        return new RoomTrackingLiveData<>((RoomDatabase) container.b, container, computeFunction, resolvedNames);
    }

    /* ---------- SUSPEND ---------- */

    @Override
    public final Object clearHistory(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.n(database, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllQuery.a();
                database.c();
                try {
                    statement.u();
                    // database.o() is skipped if execution throws. database.k() and the hand-back
                    // to deleteAllQuery.d run on every path.
                    database.o();
                    return Unit.a;
                } finally {
                    database.k();
                    deleteAllQuery.d(statement);
                }
            }
        }, continuation);
    }
}
