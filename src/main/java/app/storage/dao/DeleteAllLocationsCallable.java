package app.storage.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs LocationInputDeleteOlderQuery with a fixed cutoff. LocationInputDao.countTiers uses it.
 */
public final class DeleteAllLocationsCallable implements Callable<Unit> {

    public final LocationInputDao dao;
    public final long cutoff;

    // Every id is <= Long.MAX_VALUE, so all rows are deleted.
    public DeleteAllLocationsCallable(LocationInputDao dao) {
        this.dao = dao;
        this.cutoff = Long.MAX_VALUE;
    }

    @Override
    public final Unit call() {
        final SupportSQLiteStatement stmt =
                dao.deleteOlderQuery.acquire();

        // Fills the only parameter, the id in "id <= ?".
        stmt.bindLong(1, cutoff);

        dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The statement goes back to deleteOlderQuery.release even when execution throws.
            dao.database.endTransaction();
            dao.deleteOlderQuery.release(stmt);
        }
    }
}
