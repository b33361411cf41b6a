/*
 * Stores and reads Transaction rows grouped by walletId through Room, with every call run as a
 * coroutine via CoroutinesRoom.execute. Inserts go through TransactionInsertAdapter and deletes
 * through the shared TransactionDeleteStatement, each inside a transaction that the callable opens
 * and ends itself. The two reads bind their arguments when called, then map each row of a SELECT *
 * cursor into a Transaction by column name: 25 values go through the constructor and id is
 * assigned afterwards. The mapping code in getDevices and findDeviceByToken is the same and must
 * change together if a column is added, removed or retyped.
 */
package app.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.Transaction;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method returns its coroutine result as an Object, so callers receive the Unit or the list
 * only through the Continuation they pass.
 */
public final class TransactionDao implements RewardsDeviceDao {
    /**
     * Shared by all the callbacks below, which open transactions and queries on it directly.
     */
    public final RoomDatabase database;

    /**
     * Created once and reused; it supplies the INSERT OR REPLACE statement for each insert.
     */
    public final TransactionInsertAdapter insertAdapter;

    /**
     * One shared statement object; each delete acquires it and must release it when done.
     */
    public final TransactionDeleteStatement deleteStatement;

    /**
     * Builds the insert adapter and the shared delete statement once per dao, both bound to the
     * same database, so every call reuses them.
     */
    public TransactionDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TransactionInsertAdapter(database);
        final AtomicBoolean _onConflictCallbacksLock = new AtomicBoolean(false);
        this.deleteStatement = new TransactionDeleteStatement(database);
    }

    /**
     * Inserts one entity or replaces an existing one: with id 0, SQLite assigns a new id, and with
     * an id already in the table, the old row is replaced in full. The id SQLite assigns is not
     * returned by this method.
     */
    @Override
    public final Object insertDevice(final Transaction entity, Continuation<? super Unit> p1) {
        // inTransaction is false because the Callable manages its own transaction.
        return CoroutinesRoom.execute(this.database, false, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Begun inside the callable, so the transaction opens on the same thread that runs
                // the insert.
                database.beginTransaction();
                try {
                    // If insert throws, setTransactionSuccessful is skipped and endTransaction in
                    // finally rolls the insert back; the exception reaches the caller's coroutine.
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    // Returning inside try still runs the finally, so the transaction is committed
                    // before the result is handed back.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }


    /**
     * Removes every row with the given walletId; when none match, the delete changes nothing and
     * still completes normally.
     */
    @Override
    public final Object deleteDevice(final int walletId, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(this.database, false, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired inside the callable, so binding, executing and releasing all happen in
                // the same run; the release is in the finally below.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                int _argIndex = 1;

                // The walletId is bound before the transaction begins; only the execute step runs
                // inside it.
                _stmt.bindLong(_argIndex, walletId);
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, which this method
                    // discards.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction, so the shared statement is returned even when
                    // the delete throws.
                    deleteStatement.release(_stmt);
                }
            }
        }, p1);
    }

    /**
     * Loads every Transaction row for one walletId. There is no ORDER BY, so the list order is
     * whatever SQLite returns.
     */
    @Override
    public final Object getDevices(int walletId, Continuation<? super List<Transaction>> p1) {
        // Backticks quote the table name because TRANSACTION is an SQL keyword; without them the
        // query would not parse.
        final String _sql = "SELECT * FROM `Transaction` WHERE walletId = ?";
        // The pooled query is acquired with one argument slot and released in the callable's
        // finally, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int argIndex = 1;
        // walletId is bound now, when getDevices is called, not later when the callable runs.
        _statement.bindLong(argIndex, walletId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Transaction>>() {
            @Override
            public List<Transaction> call() {
                // The cursor is read to the end inside this callable, and nothing from it is used
                // after the finally.
                Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are looked up by name once, before the loop, because SELECT
                    // * leaves their order to the table definition; a missing column throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
                    final int _cursorIndexOfAddressFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "addressFrom");
                    final int _cursorIndexOfAddressTo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressTo");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
                    final int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "txHash");
                    final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                    final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
                    final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
                    final int _cursorIndexOfGlobalCurrencyIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "globalCurrencyIdFrom");
                    final int _cursorIndexOfGlobalCurrencyIdTo = CursorUtil.getColumnIndexOrThrow(_cursor, "globalCurrencyIdTo");
                    final int _cursorIndexOfNativeSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeSymbol");
                    final int _cursorIndexOfGasLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "gasLimit");
                    final int _cursorIndexOfSpentGas = CursorUtil.getColumnIndexOrThrow(_cursor, "spentGas");
                    final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
                    final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalNumber");
                    final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
                    final int _cursorIndexOfBlockExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExplorer");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAmountTo = CursorUtil.getColumnIndexOrThrow(_cursor, "amountTo");
                    final int _cursorIndexOfDecimalNumberTo = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalNumberTo");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Presized to the cursor's row count; a walletId with no rows gives an empty
                    // list, not null.
                    final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // stops after the last.
                    while (_cursor.moveToNext()) {
                        final Transaction _item;
                        final int _tmpWalletId;
                        // Integer columns such as walletId are read directly with getInt and no
                        // null check, unlike the text columns.
                        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                        final String _tmpAddressFrom;
                        // Text columns are tested with isNull first so that SQL NULL maps to a
                        // Java null; the same pattern repeats for each String field below.
                        if (_cursor.isNull(_cursorIndexOfAddressFrom)) {
                            _tmpAddressFrom = null;
                        } else {
                            _tmpAddressFrom = _cursor.getString(_cursorIndexOfAddressFrom);
                        }
                        final String _tmpAddressTo;
                        if (_cursor.isNull(_cursorIndexOfAddressTo)) {
                            _tmpAddressTo = null;
                        } else {
                            _tmpAddressTo = _cursor.getString(_cursorIndexOfAddressTo);
                        }
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final String _tmpTransactionType;
                        if (_cursor.isNull(_cursorIndexOfTransactionType)) {
                            _tmpTransactionType = null;
                        } else {
                            _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        }
                        final String _tmpTxHash;
                        if (_cursor.isNull(_cursorIndexOfTxHash)) {
                            _tmpTxHash = null;
                        } else {
                            _tmpTxHash = _cursor.getString(_cursorIndexOfTxHash);
                        }
                        final int _tmpNonce;
                        // nonce is read as an int.
                        _tmpNonce = _cursor.getInt(_cursorIndexOfNonce);
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        }
                        final String _tmpSymbol;
                        if (_cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        }
                        final String _tmpFromSymbol;
                        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
                            _tmpFromSymbol = null;
                        } else {
                            _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
                        }
                        final String _tmpToSymbol;
                        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
                            _tmpToSymbol = null;
                        } else {
                            _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
                        }
                        final int _tmpGlobalCurrencyIdFrom;
                        // The two global currency ids are int columns read without null checks.
                        _tmpGlobalCurrencyIdFrom = _cursor.getInt(_cursorIndexOfGlobalCurrencyIdFrom);
                        final int _tmpGlobalCurrencyIdTo;
                        _tmpGlobalCurrencyIdTo = _cursor.getInt(_cursorIndexOfGlobalCurrencyIdTo);
                        final String _tmpNativeSymbol;
                        if (_cursor.isNull(_cursorIndexOfNativeSymbol)) {
                            _tmpNativeSymbol = null;
                        } else {
                            _tmpNativeSymbol = _cursor.getString(_cursorIndexOfNativeSymbol);
                        }
                        // Gas limit, spent gas and gas price are stored as text and read back as
                        // Strings, not numbers.
                        final String _tmpGasLimit;
                        if (_cursor.isNull(_cursorIndexOfGasLimit)) {
                            _tmpGasLimit = null;
                        } else {
                            _tmpGasLimit = _cursor.getString(_cursorIndexOfGasLimit);
                        }
                        final String _tmpSpentGas;
                        if (_cursor.isNull(_cursorIndexOfSpentGas)) {
                            _tmpSpentGas = null;
                        } else {
                            _tmpSpentGas = _cursor.getString(_cursorIndexOfSpentGas);
                        }
                        final String _tmpGasPrice;
                        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
                            _tmpGasPrice = null;
                        } else {
                            _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
                        }
                        final int _tmpDecimalNumber;
                        // decimalNumber, like decimalNumberTo further on, is an int column.
                        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
                        final String _tmpException;
                        if (_cursor.isNull(_cursorIndexOfException)) {
                            _tmpException = null;
                        } else {
                            _tmpException = _cursor.getString(_cursorIndexOfException);
                        }
                        final String _tmpBlockExplorer;
                        if (_cursor.isNull(_cursorIndexOfBlockExplorer)) {
                            _tmpBlockExplorer = null;
                        } else {
                            _tmpBlockExplorer = _cursor.getString(_cursorIndexOfBlockExplorer);
                        }
                        // timestamp is text in this table, read as a String rather than a number.
                        final String _tmpTimestamp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null;
                        } else {
                            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        // price and amountTo are text columns as well and are returned as read.
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final String _tmpAmountTo;
                        if (_cursor.isNull(_cursorIndexOfAmountTo)) {
                            _tmpAmountTo = null;
                        } else {
                            _tmpAmountTo = _cursor.getString(_cursorIndexOfAmountTo);
                        }
                        final int _tmpDecimalNumberTo;
                        _tmpDecimalNumberTo = _cursor.getInt(_cursorIndexOfDecimalNumberTo);
                        // The 25 constructor arguments follow the column order of the insert
                        // statement, except id, which the constructor does not take.
                        _item = new Transaction(_tmpWalletId,_tmpAddressFrom,_tmpAddressTo,_tmpNetwork,_tmpStatus,_tmpTransactionType,_tmpTxHash,_tmpNonce,_tmpAmount,_tmpSymbol,_tmpFromSymbol,_tmpToSymbol,_tmpGlobalCurrencyIdFrom,_tmpGlobalCurrencyIdTo,_tmpNativeSymbol,_tmpGasLimit,_tmpSpentGas,_tmpGasPrice,_tmpDecimalNumber,_tmpException,_tmpBlockExplorer,_tmpTimestamp,_tmpPrice,_tmpAmountTo,_tmpDecimalNumberTo);
                        final long _tmpId;
                        // id is read as a long and written to the public field after construction,
                        // so passing the entity back to insertDevice replaces this row rather than
                        // adding a new one.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor close and the query release both sit in finally, so a mapping
                    // error still frees them.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Returns the rows whose symbol equals p0 within one walletId. A null p0 is bound as NULL, and
     * since symbol = NULL is never true in SQL, that call returns an empty list.
     */
    @Override
    public final Object findDeviceByToken(String p0, int walletId, Continuation<? super List<Transaction>> p2) {
        // Both conditions must hold, so a matching symbol under another walletId is excluded.
        final String _sql = "SELECT * FROM `Transaction` WHERE symbol = ? AND walletId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The String argument needs an explicit null branch because bindString does not accept
        // null.
        if (p0 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, p0);
        }
        _argIndex = 2;
        // walletId goes in the second slot, matching the second ? in the SQL.
        _statement.bindLong(_argIndex, walletId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Transaction>>() {
            @Override
            public List<Transaction> call() {
                // Runs with both arguments already bound when findDeviceByToken was called.
                Cursor _cursor = database.query(_statement);
                try {
                    // This mapping mirrors getDevices column for column; edit both when the
                    // Transaction table changes.
                    final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
                    final int _cursorIndexOfAddressFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "addressFrom");
                    final int _cursorIndexOfAddressTo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressTo");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
                    final int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "txHash");
                    final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                    final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
                    final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
                    final int _cursorIndexOfGlobalCurrencyIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "globalCurrencyIdFrom");
                    final int _cursorIndexOfGlobalCurrencyIdTo = CursorUtil.getColumnIndexOrThrow(_cursor, "globalCurrencyIdTo");
                    final int _cursorIndexOfNativeSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeSymbol");
                    final int _cursorIndexOfGasLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "gasLimit");
                    final int _cursorIndexOfSpentGas = CursorUtil.getColumnIndexOrThrow(_cursor, "spentGas");
                    final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
                    final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalNumber");
                    final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
                    final int _cursorIndexOfBlockExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExplorer");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAmountTo = CursorUtil.getColumnIndexOrThrow(_cursor, "amountTo");
                    final int _cursorIndexOfDecimalNumberTo = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalNumberTo");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Empty, not null, when no row meets both conditions.
                    final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Transaction _item;
                        final int _tmpWalletId;
                        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                        final String _tmpAddressFrom;
                        if (_cursor.isNull(_cursorIndexOfAddressFrom)) {
                            _tmpAddressFrom = null;
                        } else {
                            _tmpAddressFrom = _cursor.getString(_cursorIndexOfAddressFrom);
                        }
                        final String _tmpAddressTo;
                        if (_cursor.isNull(_cursorIndexOfAddressTo)) {
                            _tmpAddressTo = null;
                        } else {
                            _tmpAddressTo = _cursor.getString(_cursorIndexOfAddressTo);
                        }
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final String _tmpTransactionType;
                        if (_cursor.isNull(_cursorIndexOfTransactionType)) {
                            _tmpTransactionType = null;
                        } else {
                            _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        }
                        final String _tmpTxHash;
                        if (_cursor.isNull(_cursorIndexOfTxHash)) {
                            _tmpTxHash = null;
                        } else {
                            _tmpTxHash = _cursor.getString(_cursorIndexOfTxHash);
                        }
                        final int _tmpNonce;
                        // As in getDevices, integer columns skip the isNull check.
                        _tmpNonce = _cursor.getInt(_cursorIndexOfNonce);
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        }
                        final String _tmpSymbol;
                        if (_cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        }
                        final String _tmpFromSymbol;
                        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
                            _tmpFromSymbol = null;
                        } else {
                            _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
                        }
                        final String _tmpToSymbol;
                        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
                            _tmpToSymbol = null;
                        } else {
                            _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
                        }
                        final int _tmpGlobalCurrencyIdFrom;
                        _tmpGlobalCurrencyIdFrom = _cursor.getInt(_cursorIndexOfGlobalCurrencyIdFrom);
                        final int _tmpGlobalCurrencyIdTo;
                        _tmpGlobalCurrencyIdTo = _cursor.getInt(_cursorIndexOfGlobalCurrencyIdTo);
                        final String _tmpNativeSymbol;
                        if (_cursor.isNull(_cursorIndexOfNativeSymbol)) {
                            _tmpNativeSymbol = null;
                        } else {
                            _tmpNativeSymbol = _cursor.getString(_cursorIndexOfNativeSymbol);
                        }
                        // The gas fields are text here too.
                        final String _tmpGasLimit;
                        if (_cursor.isNull(_cursorIndexOfGasLimit)) {
                            _tmpGasLimit = null;
                        } else {
                            _tmpGasLimit = _cursor.getString(_cursorIndexOfGasLimit);
                        }
                        final String _tmpSpentGas;
                        if (_cursor.isNull(_cursorIndexOfSpentGas)) {
                            _tmpSpentGas = null;
                        } else {
                            _tmpSpentGas = _cursor.getString(_cursorIndexOfSpentGas);
                        }
                        final String _tmpGasPrice;
                        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
                            _tmpGasPrice = null;
                        } else {
                            _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
                        }
                        final int _tmpDecimalNumber;
                        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
                        final String _tmpException;
                        if (_cursor.isNull(_cursorIndexOfException)) {
                            _tmpException = null;
                        } else {
                            _tmpException = _cursor.getString(_cursorIndexOfException);
                        }
                        final String _tmpBlockExplorer;
                        if (_cursor.isNull(_cursorIndexOfBlockExplorer)) {
                            _tmpBlockExplorer = null;
                        } else {
                            _tmpBlockExplorer = _cursor.getString(_cursorIndexOfBlockExplorer);
                        }
                        // timestamp again comes back as text.
                        final String _tmpTimestamp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null;
                        } else {
                            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final String _tmpAmountTo;
                        if (_cursor.isNull(_cursorIndexOfAmountTo)) {
                            _tmpAmountTo = null;
                        } else {
                            _tmpAmountTo = _cursor.getString(_cursorIndexOfAmountTo);
                        }
                        final int _tmpDecimalNumberTo;
                        _tmpDecimalNumberTo = _cursor.getInt(_cursorIndexOfDecimalNumberTo);
                        // The same 25-argument constructor call as in getDevices, with id set
                        // separately.
                        _item = new Transaction(_tmpWalletId,_tmpAddressFrom,_tmpAddressTo,_tmpNetwork,_tmpStatus,_tmpTransactionType,_tmpTxHash,_tmpNonce,_tmpAmount,_tmpSymbol,_tmpFromSymbol,_tmpToSymbol,_tmpGlobalCurrencyIdFrom,_tmpGlobalCurrencyIdTo,_tmpNativeSymbol,_tmpGasLimit,_tmpSpentGas,_tmpGasPrice,_tmpDecimalNumber,_tmpException,_tmpBlockExplorer,_tmpTimestamp,_tmpPrice,_tmpAmountTo,_tmpDecimalNumberTo);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // Assigning id keeps the row's identity on the returned entity.
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are freed in finally, whether the loop
                    // completes or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p2);

    }
}
