/*
 * Runs the Network query prepared by NetworkDaoImpl.getPolygonNetwork. It maps the first result
 * row to a Network2, or returns null when no row matches. The owner supplies the database, and the
 * query arrives already bound. From then on, this class owns the query and releases it once the
 * cursor has been read.
 */
package app.storage.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import app.data.entity.Network2;

public final class PolygonNetworkQueryCall implements Callable<Network2> {
    /**
     * The DAO whose public __db executes the query. No other member of it is used.
     */
    public final NetworkDaoImpl $owner;
    /**
     * Already bound with the network name by getPolygonNetwork. call releases it in its finally
     * block.
     */
    public final RoomSQLiteQuery $_statement;
    public PolygonNetworkQueryCall(final NetworkDaoImpl $owner,
                                    final RoomSQLiteQuery $_statement) {
        this.$owner = $owner;
        this.$_statement = $_statement;
    }

    @Override
    public Network2 call() {
        // The query runs on whatever thread invokes call. CoroutinesRoom.execute decides that
        // thread.
        final Cursor _cursor = $owner.__db.query($_statement);
        try {
            // Column indices are resolved before checking for a row. A missing column therefore
            // throws even when no row would have matched.
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
            final int _cursorIndexOfWrappedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wrappedAddress");
            final int _cursorIndexOfLayName = CursorUtil.getColumnIndexOrThrow(_cursor, "layName");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
            final int _cursorIndexOfDerivationPath = CursorUtil.getColumnIndexOrThrow(_cursor, "derivationPath");
            final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
            final int _cursorIndexOfBlockExplorerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExplorerUrl");
            final int _cursorIndexOfNodeList = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeList");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final Network2 _result;
            // Only the first row is read. If several rows share the network value
            // "PolygonNetwork", the others are ignored. Which row comes first is not fixed,
            // because the SQL has no ORDER BY.
            if (_cursor.moveToFirst()) {
                final String _tmpMethod;
                // Each text column is checked with isNull, so SQL NULL becomes a Java null field.
                if (_cursor.isNull(_cursorIndexOfMethod)) {
                    _tmpMethod = null;
                } else {
                    _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                }
                final String _tmpWrappedAddress;
                if (_cursor.isNull(_cursorIndexOfWrappedAddress)) {
                    _tmpWrappedAddress = null;
                } else {
                    _tmpWrappedAddress = _cursor.getString(_cursorIndexOfWrappedAddress);
                }
                final String _tmpLayName;
                if (_cursor.isNull(_cursorIndexOfLayName)) {
                    _tmpLayName = null;
                } else {
                    _tmpLayName = _cursor.getString(_cursorIndexOfLayName);
                }
                final String _tmpNetworkType;
                if (_cursor.isNull(_cursorIndexOfNetworkType)) {
                    _tmpNetworkType = null;
                } else {
                    _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
                }
                final String _tmpDerivationPath;
                if (_cursor.isNull(_cursorIndexOfDerivationPath)) {
                    _tmpDerivationPath = null;
                } else {
                    _tmpDerivationPath = _cursor.getString(_cursorIndexOfDerivationPath);
                }
                final String _tmpChainId;
                if (_cursor.isNull(_cursorIndexOfChainId)) {
                    _tmpChainId = null;
                } else {
                    _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                }
                final String _tmpBlockExplorerUrl;
                if (_cursor.isNull(_cursorIndexOfBlockExplorerUrl)) {
                    _tmpBlockExplorerUrl = null;
                } else {
                    _tmpBlockExplorerUrl = _cursor.getString(_cursorIndexOfBlockExplorerUrl);
                }
                final String _tmpNodeList;
                if (_cursor.isNull(_cursorIndexOfNodeList)) {
                    _tmpNodeList = null;
                } else {
                    _tmpNodeList = _cursor.getString(_cursorIndexOfNodeList);
                }
                // The arguments follow the column order network through nodeList. All are Strings,
                // so a reordering would compile and silently misplace values.
                _result = new Network2(_tmpMethod,_tmpWrappedAddress,_tmpLayName,_tmpNetworkType,_tmpDerivationPath,_tmpChainId,_tmpBlockExplorerUrl,_tmpNodeList);
                // The id is set after construction because the constructor takes only the eight
                // text values.
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                // No matching row yields null, which getPolygonNetwork passes on to its caller.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released whether the mapping succeeds or throws,
            // so the pooled query is always returned.
            _cursor.close();
            $_statement.release();
        }
    }
}
