/*
 * Supplies the shared UPDATE that updateName binds as name, walletId and accountIndex, renaming
 * one account or setting its name to NULL.
 */
package app.storage.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountNameUpdateQuery extends SharedSQLiteStatement {
   public AccountNameUpdateQuery(RoomDatabase database) {
      super(database);
   }

   @NonNull
   @Override
   public final String createQuery() {
      return "UPDATE Account SET name = ? WHERE walletId = ? AND accountIndex = ?";
   }
}
