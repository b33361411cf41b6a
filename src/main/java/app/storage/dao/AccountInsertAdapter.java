/*
 * Writes an AccountRecord through the INSERT OR REPLACE that upsert runs, binding its seven fields
 * in the order of the column list.
 */
package app.storage.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.AccountRecord;

public final class AccountInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final void bind(SupportSQLiteStatement stmt, Object value) {
      AccountRecord ent = (AccountRecord)value;
      stmt.bindLong(1, ent.walletId);
      stmt.bindLong(2, (long)ent.accountIndex);
      String name = ent.name;
      if (name == null) {
         stmt.bindNull(3);
      } else {
         stmt.bindString(3, name);
      }

      String accountType = ent.accountType;
      if (accountType == null) {
         stmt.bindNull(4);
      } else {
         stmt.bindString(4, accountType);
      }

      byte flag = (byte)(ent.rewardsReceiver ? 1 : 0);
      stmt.bindLong(5, (long)flag);
      flag = (byte)(ent.hidden ? 1 : 0);
      stmt.bindLong(6, (long)flag);
      stmt.bindLong(7, ent.rowId);
   }

   public AccountInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @NonNull
   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `Account` (`walletId`,`accountIndex`,`name`,`accountType`,`rewardsReceiver`,`hidden`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
   }
}
