package app.storage.dao;

import java.util.concurrent.Callable;

import qh.Unit;
import r1.SupportSQLiteStatement;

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
                dao.deleteOlderQuery.a();

        // Fills the only parameter, the id in "id <= ?".
        stmt.K(1, cutoff);

        dao.database.c();
        try {
            stmt.u();
            dao.database.o();
            return Unit.a;
        } finally {
            // The statement goes back to deleteOlderQuery.d even when execution throws.
            dao.database.k();
            dao.deleteOlderQuery.d(stmt);
        }
    }
}
