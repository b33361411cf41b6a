/*
 * Holds a DELETE of LocationInput rows whose id is at most the bound value.
 * DeleteAllLocationsCallable binds Long.MAX_VALUE, so every row matches.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationInputDeleteOlderQuery extends SharedSQLiteStatement {

    public LocationInputDeleteOlderQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM LocationInput WHERE id <= ?";
        return _query;
    }

}
