/*
 * Deletes every row of the NetworkInput table when run as a Callable.
 * NetworkInputDaoImpl.clearCoupons runs it through CoroutinesRoom.execute. It borrows that DAO's
 * shared delete statement and database.
 */
package app.storage.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DeleteAllNetworkInputsCall implements Callable<Unit> {
    /**
     * The DAO whose public database and delete adapter this call uses.
     */
    public final NetworkInputDaoImpl $owner;
    // Upper id bound that covers every row, so the whole table is cleared
    public final long id = Long.MAX_VALUE;
    public DeleteAllNetworkInputsCall(final NetworkInputDaoImpl $owner) {
        this.$owner = $owner;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = $owner.__deleteAdapter.acquire();
        int _argIndex = 1;
        // SQLite parameters are numbered from 1, so index 1 fills the single placeholder in "id <=
        // ?".
        _stmt.bindLong(_argIndex, id);
        // The transaction is opened here because clearCoupons passes false for Room's transaction
        // flag.
        $owner.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            $owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends before the statement is released, and both steps run even if
            // the delete throws.
            $owner.__db.endTransaction();
            $owner.__deleteAdapter.release(_stmt);
        }
    }
}
