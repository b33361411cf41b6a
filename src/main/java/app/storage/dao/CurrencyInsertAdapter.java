/*
 * Binds a GlobalCurrencyRecord to an eight-placeholder INSERT OR REPLACE for GlobalCurrency.
 * EntityInsertionAdapter gets the SQL from createQuery and calls bind once per record, so
 * CurrencyDao.insertAll writes a whole list through one statement.
 */
package app.storage.dao;

import app.data.entity.GlobalCurrencyRecord;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CurrencyInsertAdapter extends EntityInsertionAdapter<GlobalCurrencyRecord> {

    @Override
    public final void bind(SupportSQLiteStatement statement, GlobalCurrencyRecord value) {
        if (value.symbol == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.symbol);
        }
        if (value.currencyName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.currencyName);
        }
        // Stored as 1 or 0, which CurrencyDao reads back as true for any nonzero value.
        final int _tmp = value.defaultToken ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, (long) value.idWallace);
        if (value.networkList == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.networkList);
        }
        if (value.logoEnd == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.logoEnd);
        }
        if (value.paymentCard == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.paymentCard);
        }
        // The eighth placeholder is the id column, wrapped in nullif in the SQL below.
        statement.bindLong(8, value.rowId);
    }

    public CurrencyInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL for id, while a nonzero rowId such as 7 is
        // written as 7. Under OR REPLACE, an existing row that conflicts is deleted before the new
        // one is inserted.
        return "INSERT OR REPLACE INTO `GlobalCurrency` (`symbol`,`name`,`defaultToken`,`idWallace`,`networksList`,`logoEnd`,`paymentCard`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
