/*
 * Binds a HeatmapLocationRecord to an INSERT OR ABORT for HeatmapLocation.
 * HeatmapDao.insertHistory runs it through insertAndReturnId.
 */
package app.storage.dao;

import app.data.entity.HeatmapLocationRecord;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeatmapInsertAdapter extends EntityInsertionAdapter<HeatmapLocationRecord> {

    @Override
    public final void bind(SupportSQLiteStatement statement, HeatmapLocationRecord value) {
        statement.bindLong(1, value.id);
        statement.bindDouble(2, value.latitude);
        statement.bindDouble(3, value.longitude);
        statement.bindLong(4, value.timestamp);
    }

    public HeatmapInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, while a nonzero id is written as given. A
        // conflict aborts the insert with an exception rather than replacing a row.
        return "INSERT OR ABORT INTO `HeatmapLocation` (`id`,`latitude`,`longitude`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
    }
}
