/*
 * Holds the parameterless SQL that empties the Network table. NetworkDaoImpl.clearBadges shares it
 * through acquire and release.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NetworkDeleteAdapter extends SharedSQLiteStatement {

    public NetworkDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Network";
    }
}
