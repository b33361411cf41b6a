/*
 * Gives suspending Room access to the GlobalCurrency table. Each method wraps its SQL in a
 * Callable and passes it, together with the caller's Continuation, to CoroutinesRoom.execute,
 * which returns either the result or the coroutine suspension marker. Reads acquire a pooled
 * RoomSQLiteQuery and map each cursor row to a GlobalCurrencyRecord, setting rowId from the id
 * column after construction. They close the cursor and release the query in finally. Writes use
 * three helpers built once in the constructor over the same RoomDatabase: an insert adapter, a
 * delete-all statement and an update of defaultToken, each run in its own transaction that is
 * ended in finally.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.GlobalCurrencyRecord;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class CurrencyDao implements RewardsOfferDao {
    /**
     * Shared by every query here and by the three statement helpers built from it. Each write
     * begins and ends its transaction on it within the same callable.
     */
    public final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE built by CurrencyInsertAdapter. Only insertAll uses it.
     */
    public final CurrencyInsertAdapter insertionAdapter;
    /**
     * Shared unconditional DELETE of GlobalCurrency, used by getOffer. Each acquire must be paired
     * with a release.
     */
    public final CurrencyDeleteAllQuery deleteAllQuery;
    /**
     * Shared UPDATE of defaultToken, used by saveOffer. It is bound afresh after each acquire.
     */
    public final CurrencyUpdateDefaultQuery updateDefaultQuery;

    public CurrencyDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new CurrencyInsertAdapter(database);
        deleteAllQuery = new CurrencyDeleteAllQuery(database);
        updateDefaultQuery = new CurrencyUpdateDefaultQuery(database);
    }

    /* ---------- QUERIES ---------- */

    @Override
    public final Object countOffers(Continuation<? super Integer> c) {
        // COUNT(*) has no placeholders, so the argument count passed to acquire is 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM GlobalCurrency", 0);
        CancellationSignal signal = new CancellationSignal();
        // The false flag runs the callable outside a Room transaction. The CancellationSignal goes
        // to CoroutinesRoom.execute along with the continuation.
        return CoroutinesRoom.execute(database, false, signal, new Callable<Integer>() {
            @Override
            public final Integer call() {
                Cursor cursor = database.query(query);
                try {
                    // An aggregate without GROUP BY returns one row, and COUNT is never NULL. So
                    // an empty table yields 0, and the null branch is taken only if the cursor has
                    // no row or the value is NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    // Released only after the cursor closes. Because the query is acquired outside
                    // the callable and released inside it, each countOffers call uses it once.
                    query.release();
                }
            }
        }, c);
    }

    @Override
    public final Object getOffers(Continuation<? super List<GlobalCurrencyRecord>> c) {
        // Returns only rows whose defaultToken column equals 1, the value CurrencyInsertAdapter
        // writes for true.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GlobalCurrency WHERE defaultToken = 1", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<GlobalCurrencyRecord>>() {
            @Override
            public final List<GlobalCurrencyRecord> call() {
                Cursor cursor = database.query(query);
                List<GlobalCurrencyRecord> list;
                try {
                    // The column lookups sit inside try, so if a column is missing and the lookup
                    // throws, finally still closes the cursor and releases the query.
                    int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int defaultTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultToken");
                    int idWallaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idWallace");
                    int networksListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networksList");
                    int logoEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoEnd");
                    int paymentCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentCard");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sized from the row count. With no matching rows the loop never runs, and an
                    // empty list, not null, is returned.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String symbol = cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // The column is stored as an integer, and any nonzero value reads as true:
                        // 1 gives true, 0 gives false.
                        boolean defaultToken = cursor.getInt(defaultTokenIndex) != 0;
                        int idWallace = cursor.getInt(idWallaceIndex);
                        String networksList = cursor.isNull(networksListIndex) ? null : cursor.getString(networksListIndex);
                        String logoEnd = cursor.isNull(logoEndIndex) ? null : cursor.getString(logoEndIndex);
                        String paymentCard = cursor.isNull(paymentCardIndex) ? null : cursor.getString(paymentCardIndex);
                        // The name column feeds the second constructor argument and networksList
                        // the fifth. This order must match the GlobalCurrencyRecord constructor.
                        GlobalCurrencyRecord record = new GlobalCurrencyRecord(symbol, name, defaultToken, idWallace, networksList, logoEnd, paymentCard);
                        // rowId is not a constructor argument, so it is set afterwards from the id
                        // column. CurrencyInsertAdapter writes it back through nullif, which turns
                        // 0 into NULL.
                        record.rowId = cursor.getLong(idIndex);
                        list.add(record);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, c);
    }

    @Override
    public final Object findOfferByCode(
            String symbol, Continuation<? super GlobalCurrencyRecord> c
    ) {
        // The single placeholder is bound here, before execute, so the symbol is fixed by the time
        // the callable runs.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GlobalCurrency WHERE symbol = ?", 1);
        // A null symbol binds SQL NULL. Since symbol = NULL is never true in SQL, no row matches
        // and the call returns null.
        if (symbol == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, symbol);
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<GlobalCurrencyRecord>() {
            @Override
            public final GlobalCurrencyRecord call() {
                Cursor cursor = database.query(query);
                GlobalCurrencyRecord result = null;
                try {
                    int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int defaultTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultToken");
                    int idWallaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idWallace");
                    int networksListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networksList");
                    int logoEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoEnd");
                    int paymentCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentCard");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Only the first row is mapped. If several rows share the symbol, the rest are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        String rowSymbol = cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean defaultToken = cursor.getInt(defaultTokenIndex) != 0;
                        int idWallace = cursor.getInt(idWallaceIndex);
                        String networksList = cursor.isNull(networksListIndex) ? null : cursor.getString(networksListIndex);
                        String logoEnd = cursor.isNull(logoEndIndex) ? null : cursor.getString(logoEndIndex);
                        String paymentCard = cursor.isNull(paymentCardIndex) ? null : cursor.getString(paymentCardIndex);
                        result = new GlobalCurrencyRecord(rowSymbol, name, defaultToken, idWallace, networksList, logoEnd, paymentCard);
                        result.rowId = cursor.getLong(idIndex);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // Null when no row matched.
                return result;
            }
        }, c);
    }

    @Override
    public final Object getActiveOffers(
            Continuation<? super List<GlobalCurrencyRecord>> c
    ) {
        // No WHERE clause, so every GlobalCurrency row is returned whatever its defaultToken.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GlobalCurrency", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<GlobalCurrencyRecord>>() {
            @Override
            public final List<GlobalCurrencyRecord> call() {
                Cursor cursor = database.query(query);
                List<GlobalCurrencyRecord> list;
                try {
                    int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int defaultTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultToken");
                    int idWallaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idWallace");
                    int networksListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networksList");
                    int logoEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoEnd");
                    int paymentCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentCard");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String symbol = cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean defaultToken = cursor.getInt(defaultTokenIndex) != 0;
                        int idWallace = cursor.getInt(idWallaceIndex);
                        String networksList = cursor.isNull(networksListIndex) ? null : cursor.getString(networksListIndex);
                        String logoEnd = cursor.isNull(logoEndIndex) ? null : cursor.getString(logoEndIndex);
                        String paymentCard = cursor.isNull(paymentCardIndex) ? null : cursor.getString(paymentCardIndex);
                        GlobalCurrencyRecord record = new GlobalCurrencyRecord(symbol, name, defaultToken, idWallace, networksList, logoEnd, paymentCard);
                        record.rowId = cursor.getLong(idIndex);
                        list.add(record);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, c);
    }

    @Override
    public final Object getExpiredOffers(
            Continuation<? super List<GlobalCurrencyRecord>> c
    ) {
        // Uses the same defaultToken = 1 filter and the same row mapping as getOffers.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GlobalCurrency WHERE defaultToken = 1", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<GlobalCurrencyRecord>>() {
            @Override
            public final List<GlobalCurrencyRecord> call() {
                Cursor cursor = database.query(query);
                List<GlobalCurrencyRecord> list;
                try {
                    int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int defaultTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultToken");
                    int idWallaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idWallace");
                    int networksListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networksList");
                    int logoEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoEnd");
                    int paymentCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentCard");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String symbol = cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean defaultToken = cursor.getInt(defaultTokenIndex) != 0;
                        int idWallace = cursor.getInt(idWallaceIndex);
                        String networksList = cursor.isNull(networksListIndex) ? null : cursor.getString(networksListIndex);
                        String logoEnd = cursor.isNull(logoEndIndex) ? null : cursor.getString(logoEndIndex);
                        String paymentCard = cursor.isNull(paymentCardIndex) ? null : cursor.getString(paymentCardIndex);
                        GlobalCurrencyRecord record = new GlobalCurrencyRecord(symbol, name, defaultToken, idWallace, networksList, logoEnd, paymentCard);
                        record.rowId = cursor.getLong(idIndex);
                        list.add(record);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, c);
    }

    // Deletes every row of GlobalCurrency.
    @Override
    public final Object getOffer(Continuation<? super Unit> c) {
        // Uses the CoroutinesRoom.execute form without a CancellationSignal. The callable runs a
        // write, not a cursor query.
        return CoroutinesRoom.execute(database, false, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // Acquired before the transaction begins and handed back in finally, after
                // endTransaction.
                SupportSQLiteStatement statement = deleteAllQuery.acquire();
                database.beginTransaction();
                // database.setTransactionSuccessful() is reached only if execution returns normally. database.endTransaction() and the
                // hand-back to deleteAllQuery.release run on every path, including a throw.
                try {
                    // The count of deleted rows is discarded, so the method completes with Unit
                    // even when the table was already empty.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllQuery.release(statement);
                }
            }
        }, c);
    }

    /* ---------- INSERT / UPDATE ---------- */

    @Override
    public final Object insertAll(
            final List<GlobalCurrencyRecord> list,
            Continuation<? super Unit> c
    ) {
        return CoroutinesRoom.execute(database, false, new Callable<Unit>() {
            @Override
            public final Unit call() {
                database.beginTransaction();
                try {
                    // The whole list goes through one call between database.beginTransaction() and database.setTransactionSuccessful(),
                    // so a throw partway skips database.setTransactionSuccessful() for the entire list.
                    insertionAdapter.insert(list);
                    // Reached only after every record in the list has been bound and inserted. An
                    // empty list reaches it with nothing written, and the transaction still
                    // commits.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, c);
    }

    /**
     * Changes only defaultToken, and only on rows matching both symbol and idWallace. Other
     * columns and rows are left as they are.
     */
    @Override
    public final Object saveOffer(
            final String symbol,
            final boolean defaultToken,
            final int idWallace,
            Continuation<? super Unit> c
    ) {
        return CoroutinesRoom.execute(database, false, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = updateDefaultQuery.acquire();
                // Placeholder order follows the UPDATE text: 1 is defaultToken as 1 or 0, 2 is
                // symbol, 3 is idWallace. For example, true with idWallace 5 sets defaultToken to
                // 1 where symbol matches and idWallace is 5.
                statement.bindLong(1, (long) (defaultToken ? 1 : 0));
                if (symbol == null) {
                    // NULL never satisfies symbol = ?, so a null symbol updates no row.
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, symbol);
                }
                statement.bindLong(3, idWallace);
                // The statement is fully bound before database.beginTransaction() runs.
                database.beginTransaction();
                try {
                    // If no row matches, zero rows change and the call still completes with Unit.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateDefaultQuery.release(statement);
                }
            }
        }, c);
    }
}
