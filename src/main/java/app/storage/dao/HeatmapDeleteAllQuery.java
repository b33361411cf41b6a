/*
 * Supplies the unconditional DELETE of HeatmapLocation that HeatmapDao.clearHistory acquires, runs
 * in a transaction and releases.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeatmapDeleteAllQuery extends SharedSQLiteStatement {

    public HeatmapDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM HeatmapLocation";
        return _query;
    }
}
