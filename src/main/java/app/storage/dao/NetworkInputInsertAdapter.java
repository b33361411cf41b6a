/*
 * Binds a NetworkInputRoom into Room's INSERT OR ABORT for the NetworkInput table.
 * NetworkInputDaoImpl.insertCoupon uses it.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.NetworkInputRoom;

public final class NetworkInputInsertAdapter extends EntityInsertionAdapter<NetworkInputRoom> {

    public NetworkInputInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public void bind(
        final SupportSQLiteStatement statement,
        final NetworkInputRoom value
    ) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.seqNumber);
        // The boolean is stored as 1 or 0.
        final int _tmp = value.isAvailable ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.timestamp);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL. With OR ABORT, a constraint conflict makes the insert
        // throw.
        return "INSERT OR ABORT INTO `NetworkInput` (`id`,`seq_number`,`is_available`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
    }
}
