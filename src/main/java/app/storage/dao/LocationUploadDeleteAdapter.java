/*
 * Holds the delete SQL for LocationUpload, shared through acquire and release. Binding
 * Long.MAX_VALUE as the bound, as DeleteAllLocationUploadsCall does, matches every integer id.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationUploadDeleteAdapter extends SharedSQLiteStatement {

    public LocationUploadDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM LocationUpload WHERE id <= ?";
    }
}
