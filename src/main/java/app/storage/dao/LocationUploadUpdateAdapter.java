/*
 * Holds the single-row update that sets is_ok to 1 for one id. LocationUploadDaoImpl.pointsTotal
 * acquires and releases it as a shared statement.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationUploadUpdateAdapter extends SharedSQLiteStatement {

    public LocationUploadUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE LocationUpload SET is_ok = 1 WHERE id == ?";
    }
}
