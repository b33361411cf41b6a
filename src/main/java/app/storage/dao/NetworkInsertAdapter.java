/*
 * Binds a Network2's eight text fields and its id into Room's INSERT OR REPLACE for the Network
 * table. NetworkDaoImpl.insertBadges uses it. Each null text field becomes SQL NULL, and an id of
 * 0 becomes NULL through nullif.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.Network2;

public final class NetworkInsertAdapter extends EntityInsertionAdapter<Network2> {

    public NetworkInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public void bind(
        final SupportSQLiteStatement statement,
        final Network2 value
    ) {
        // bindString needs a non-null value, so each null field is sent to bindNull. The same
        // check is repeated for all eight text columns.
        if (value.network == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.network);
        }
        if (value.wrappedAddress == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.wrappedAddress);
        }
        if (value.layName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.layName);
        }
        if (value.networkType == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.networkType);
        }
        if (value.derivationPath == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.derivationPath);
        }
        if (value.chainId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.chainId);
        }
        if (value.blockExplorerUrl == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.blockExplorerUrl);
        }
        if (value.nodeList == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.nodeList);
        }
        // The id is bound at index 9 because it comes last in the column list. An id of 0 becomes
        // NULL. An id of 42 stays 42, and under OR REPLACE any row it conflicts with is deleted
        // first.
        statement.bindLong(9, value.id);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Network` (`network`,`wrappedAddress`,`layName`,`networkType`,`derivationPath`,`chainId`,`blockExplorerUrl`,`nodeList`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
