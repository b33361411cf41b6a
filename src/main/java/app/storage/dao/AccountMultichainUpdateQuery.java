/*
 * Supplies the shared UPDATE that setMultichain binds with walletId and accountIndex, setting that
 * account's type to MULTICHAIN so that getAll skips it.
 */
package app.storage.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountMultichainUpdateQuery extends SharedSQLiteStatement {
   public AccountMultichainUpdateQuery(RoomDatabase database) {
      super(database);
   }

   @NonNull
   @Override
   public final String createQuery() {
      return "UPDATE Account SET accountType = 'MULTICHAIN' WHERE walletId = ? AND accountIndex = ?";
   }
}
