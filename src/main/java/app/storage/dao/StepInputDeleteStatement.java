/*
 * Supplies the SQL for a reusable statement that deletes every StepInput row whose id is at most
 * its one parameter.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepInputDeleteStatement extends SharedSQLiteStatement {
    public StepInputDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        String query = "DELETE FROM StepInput WHERE id <= ?";
        return query;
    }
}
