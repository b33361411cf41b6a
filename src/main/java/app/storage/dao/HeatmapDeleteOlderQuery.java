/*
 * Supplies the DELETE of HeatmapLocation rows stamped at or before the bound time.
 * HeatmapDao.deleteHistory binds that time as placeholder 1.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeatmapDeleteOlderQuery extends SharedSQLiteStatement {

    public HeatmapDeleteOlderQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM HeatmapLocation WHERE timestamp <= ?";
        return _query;
    }
}
