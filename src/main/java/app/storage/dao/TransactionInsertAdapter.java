/*
 * Writes one Transaction entity per call into the Transaction table, binding all 26 columns from
 * the entity's fields. Under INSERT OR REPLACE, a row whose id matches an existing row replaces
 * that row in full instead of failing, while id 0 produces a new row. TransactionDao.insertDevice
 * calls it inside a transaction.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.Transaction;

public final class TransactionInsertAdapter extends EntityInsertionAdapter<Transaction> {
    public TransactionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * The column list and the placeholders must stay the same length and order; id is the last
     * column here, so its placeholder is the 26th.
     */
    @Override
    public final String createQuery() {
        // nullif(?, 0) lets SQLite assign the id when it is 0
        String query = "INSERT OR REPLACE INTO `Transaction` (`walletId`,`addressFrom`,`addressTo`,`network`,`status`,`transactionType`,`txHash`,`nonce`,`amount`,`symbol`,`fromSymbol`,`toSymbol`,`globalCurrencyIdFrom`,`globalCurrencyIdTo`,`nativeSymbol`,`gasLimit`,`spentGas`,`gasPrice`,`decimalNumber`,`exception`,`blockExplorer`,`timestamp`,`price`,`amountTo`,`decimalNumberTo`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        return query;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Transaction entity) {
        // Nullable String fields bind NULL when null, while the int fields (walletId, nonce, the
        // two currency ids and both decimal counts) are bound as longs directly.
        statement.bindLong(1, entity.walletId);
        if (entity.addressFrom == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.addressFrom);
        }
        if (entity.addressTo == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.addressTo);
        }
        if (entity.network == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.network);
        }
        if (entity.status == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.status);
        }
        if (entity.transactionType == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.transactionType);
        }
        if (entity.txHash == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.txHash);
        }
        // Index 8 is nonce, bound with no null check.
        statement.bindLong(8, entity.nonce);
        if (entity.amount == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.amount);
        }
        if (entity.symbol == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.symbol);
        }
        if (entity.fromSymbol == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.fromSymbol);
        }
        if (entity.toSymbol == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.toSymbol);
        }
        // Indices 13 and 14 hold the two global currency ids.
        statement.bindLong(13, entity.globalCurrencyIdFrom);
        statement.bindLong(14, entity.globalCurrencyIdTo);
        if (entity.nativeSymbol == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.nativeSymbol);
        }
        if (entity.gasLimit == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.gasLimit);
        }
        if (entity.spentGas == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.spentGas);
        }
        if (entity.gasPrice == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.gasPrice);
        }
        // Index 19 is decimalNumber; index 25 below is decimalNumberTo.
        statement.bindLong(19, entity.decimalNumber);
        if (entity.exception == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.exception);
        }
        if (entity.blockExplorer == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.blockExplorer);
        }
        // timestamp is a String in this entity and is stored as text, unlike StepInput, where it
        // is a long.
        if (entity.timestamp == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.timestamp);
        }
        if (entity.price == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.price);
        }
        if (entity.amountTo == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, entity.amountTo);
        }
        statement.bindLong(25, entity.decimalNumberTo);
        // Binding id last matches the trailing nullif(?, 0) placeholder. Example: id 42 replaces
        // row 42 if it exists, and otherwise inserts a new row with id 42.
        statement.bindLong(26, entity.id);
    }
}
