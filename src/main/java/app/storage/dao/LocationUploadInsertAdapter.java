/*
 * Binds a LocationUploadRecord into Room's INSERT OR ABORT for the LocationUpload table.
 * LocationUploadDaoImpl.insertPoints uses it.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.LocationUploadRecord;

public final class LocationUploadInsertAdapter extends EntityInsertionAdapter<LocationUploadRecord> {

    public LocationUploadInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public void bind(
        final SupportSQLiteStatement statement,
        final LocationUploadRecord value
    ) {
        statement.bindLong(1, value.id);
        // The boolean is stored as 1 or 0, and reads treat any nonzero value as true.
        final int _tmp = value.isOk ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.length);
        // bindString needs a non-null value, so null data goes to bindNull.
        if (value.data == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.data);
        }
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL. With OR ABORT, a constraint conflict makes the insert
        // throw instead of replacing a row.
        return "INSERT OR ABORT INTO `LocationUpload` (`id`,`is_ok`,`length`,`data`) VALUES (nullif(?, 0),?,?,?)";
    }
}
