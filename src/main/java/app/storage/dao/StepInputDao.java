/*
 * Reads and writes the StepInput table through a Room database. It offers one blocking insert that
 * returns the new row id, and three coroutine calls: one clears the table, one reports its row
 * count with the lowest and highest id, and one loads the rows in an id range. The insert goes
 * through StepInputInsertAdapter. The clear goes through StepInputDeleteCallable, which uses this
 * dao's shared StepInputDeleteStatement, so both helpers are built once in the constructor against
 * the same database. The count, min and max describe the id span that getReferralsPage can then
 * read in half-open slices.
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
import app.data.entity.StepInputRoom;
import app.data.entity.TablePageLimits;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

/**
 * Each coroutine method builds its query, hands a Callable to CoroutinesRoom.execute with
 * inTransaction false, and returns that result as an Object through the Continuation.
 */
public final class StepInputDao implements RewardsReferralDao {
    /**
     * StepInputDeleteCallable also reads this field to open its own transaction.
     */
    public final RoomDatabase database;

    public final StepInputInsertAdapter insertAdapter;

    /**
     * Reused for every clear; StepInputDeleteCallable acquires and releases it around each delete.
     */
    public final StepInputDeleteStatement deleteStatement;

    public StepInputDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new StepInputInsertAdapter(database);
        this.deleteStatement = new StepInputDeleteStatement(database);
    }

    /**
     * Blocking insert in its own transaction. It returns the row id from insertAndReturnId, so a
     * row passed with id 0 reports the id SQLite chose. If the insert throws, for example on an id
     * that already exists under INSERT OR ABORT, setTransactionSuccessful is skipped and
     * endTransaction rolls the insert back.
     */
    @Override
    public final long insertReferral(final StepInputRoom user) {
        // Fails fast when the calling thread is inside a suspending Room transaction, since this
        // blocking call runs outside that coroutine context.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long res = insertAdapter.insertAndReturnId(user);
            this.database.setTransactionSuccessful();
            return res;
        } finally {
            this.database.endTransaction();

        }
    }

    /**
     * inTransaction is false because StepInputDeleteCallable begins and ends its own transaction.
     */
    @Override
    public final Object clearReferrals(Continuation p0) {
        return CoroutinesRoom.execute(this.database, false, new StepInputDeleteCallable(this), p0);
    }


    @Override
    public final Object getReferral(Continuation<? super TablePageLimits> p0) {
        // An aggregate without GROUP BY yields exactly one row even on an empty table, where COUNT
        // is 0 and MIN and MAX are NULL; those NULLs become null Integers below. Example: ids 3, 4
        // and 9 give total 3, min 3, max 9.
        final String _sql = "SELECT COUNT(id) as total, MIN(id) AS min, MAX(id) AS max FROM StepInput";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<TablePageLimits>() {
            @Override
            public TablePageLimits call() {
                Cursor _cursor = StepInputDao.this.database.query(_statement);
                try {
                    // Stays null only if the cursor has no first row.
                    TablePageLimits _result = null;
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
                        _result = new app.data.entity.TablePageLimits(_tmpTotal, _tmpMin, _tmpMax);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally frees both even
                    // if reading a column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p0);

    }

    @Override
    public final Object getReferralsPage(int fromIndex, int bound, Continuation<? super List<StepInputRoom>> p2) {
        // Half-open range, ascending by id: fromIndex 10 and bound 15 return the existing rows
        // among ids 10 to 14, which is fewer than five rows if ids have gaps. A bound less than or
        // equal to fromIndex returns an empty list.
        final String _sql = " SELECT * FROM StepInput WHERE id >= ? AND id < ? ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, bound);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<StepInputRoom>>() {
            @Override
            public List<StepInputRoom> call() {
                Cursor _cursor = StepInputDao.this.database.query(_statement);
                try {
                    // Columns are found by name because the query is SELECT *; a missing column
                    // throws IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
                    final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "total_steps");
                    final int _cursorIndexOfDiffSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_steps");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Presized to the row count; the list is empty, not null, when no row matches.
                    final List<StepInputRoom> _result = new ArrayList<StepInputRoom>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StepInputRoom _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpSeqNumber;
                        _tmpSeqNumber = _cursor.getLong(_cursorIndexOfSeqNumber);
                        final int _tmpTotalSteps;
                        _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
                        final int _tmpDiffSteps;
                        _tmpDiffSteps = _cursor.getInt(_cursorIndexOfDiffSteps);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        // The constructor order is id, seq_number, total_steps, diff_steps,
                        // timestamp, the same order in which the insert adapter binds its columns.
                        _item = new StepInputRoom(_tmpId,_tmpSeqNumber,_tmpTotalSteps,_tmpDiffSteps,_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p2);

    }
}
