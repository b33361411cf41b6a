/*
 * Supplies the unconditional DELETE of GlobalCurrency that CurrencyDao.getOffer acquires, runs in
 * a transaction and releases.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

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
