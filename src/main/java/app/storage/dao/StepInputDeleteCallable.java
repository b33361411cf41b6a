/*
 * Deletes StepInput rows whose id is at most upperBound by running the dao's shared delete
 * statement inside a transaction; StepInputDao.clearReferrals runs it through CoroutinesRoom.
 */
package app.storage.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class StepInputDeleteCallable implements Callable<Unit> {
    public final StepInputDao dao;

    public final long upperBound;

    public StepInputDeleteCallable( StepInputDao dao) {
        this.dao = dao;
        // Bound above every id, so the whole table is cleared
        this.upperBound = Long.MAX_VALUE;
    }

    @Override
    public final Unit call() {
        // The statement is released in finally, after endTransaction, so the shared instance is
        // returned even when the delete throws.
        SupportSQLiteStatement _stmt = dao.deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, upperBound);
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteStatement.release(_stmt);
        }
        return Unit.INSTANCE;
    }
}
