package app.storage.dao;

import app.tasks.RoomDatabase;
import app.tasks.SharedSQLiteStatement;

/**
 * Shared statement that empties GlobalCurrency. It takes no parameters.
 */
public final class CurrencyDeleteAllQuery extends SharedSQLiteStatement {

    public CurrencyDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM GlobalCurrency";
        return _query;
    }
}
