/*
 * Supplies the shared UPDATE that setHidden binds as the hidden value, then walletId, then
 * accountIndex, changing only the hidden column of one account.
 */
package app.storage.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountHiddenUpdateQuery extends SharedSQLiteStatement {
   public AccountHiddenUpdateQuery(RoomDatabase database) {
      super(database);
   }

   @NonNull
   @Override
   public final String createQuery() {
      return "UPDATE Account SET hidden = ? WHERE walletId = ? AND accountIndex = ?";
   }
}
