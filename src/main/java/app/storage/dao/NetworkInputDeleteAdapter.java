/*
 * Holds the delete SQL for NetworkInput, shared through acquire and release.
 * DeleteAllNetworkInputsCall binds Long.MAX_VALUE so that every integer id matches.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NetworkInputDeleteAdapter extends SharedSQLiteStatement {

    public NetworkInputDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM NetworkInput WHERE id <= ?";
    }
}
