/*
 * Binds a LocationInputRecord to a nine-placeholder INSERT OR ABORT for LocationInput.
 * LocationInputDao.insertTier runs it through insertAndReturnId to get the stored id.
 */
package app.storage.dao;

import app.data.entity.LocationInputRecord;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationInputInsertAdapter extends EntityInsertionAdapter<LocationInputRecord> {

    @Override
    public final void bind(SupportSQLiteStatement statement, LocationInputRecord value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.seqNumber);
        statement.bindDouble(3, value.latitude);
        statement.bindDouble(4, value.longitude);
        statement.bindDouble(5, value.altitude);
        statement.bindLong(6, value.timestamp);
        // The float accuracy is widened to double, because SupportSQLiteStatement has no float
        // binder.
        statement.bindDouble(7, value.accuracy);
        statement.bindLong(8, value.elapsedRealtimeNanos);
        statement.bindDouble(9, value.battery);
    }

    public LocationInputInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Placeholder order matches bind. The id comes first, wrapped in nullif(?, 0) so that 0
        // becomes NULL, followed by the eight data columns. A conflict aborts the insert and
        // throws.
        return "INSERT OR ABORT INTO `LocationInput` (`id`,`seq_number`,`latitude`,`longitude`,`altitude`,`timestamp`,`accuracy`,`elapsed_realtime_nanos`,`battery`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }
}
