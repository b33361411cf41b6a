/*
 * Deletes every row of the LocationUpload table when run as a Callable.
 * LocationUploadDaoImpl.clearPoints runs it through CoroutinesRoom.execute. It borrows that DAO's
 * shared delete statement and database.
 */
package app.storage.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DeleteAllLocationUploadsCall implements Callable<Unit> {
    /**
     * The DAO whose public database and delete adapter this call uses.
     */
    public final LocationUploadDaoImpl dao;
    // Upper id bound that covers every row, so the whole table is cleared
    public final long id = Long.MAX_VALUE;
    public DeleteAllLocationUploadsCall(final LocationUploadDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.__deleteAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // The transaction is opened here because clearPoints passes false for Room's transaction
        // flag.
        dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The finally block ends the transaction and then returns the shared statement with
            // release, even if the delete throws, so later calls can acquire it again.
            dao.__db.endTransaction();
            dao.__deleteAdapter.release(_stmt);
        }
    }
}
