/*
 * Supplies the SQL for a reusable statement that deletes every Transaction row with the given
 * walletId; backticks quote the keyword-named table.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TransactionDeleteStatement extends SharedSQLiteStatement {
    public TransactionDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        String query = "DELETE FROM `Transaction` WHERE walletId = ?";
        return query;
    }
}
