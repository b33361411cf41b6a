/*
 * Holds the UPDATE that sets defaultToken on rows matching both symbol and idWallace.
 * CurrencyDao.saveOffer binds the three placeholders in that order.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CurrencyUpdateDefaultQuery extends SharedSQLiteStatement {

    public CurrencyUpdateDefaultQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "UPDATE GlobalCurrency SET defaultToken = ? WHERE symbol = ? AND idWallace = ?";
        return _query;
    }
}
