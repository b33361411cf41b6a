/*
 * Supplies the shared UPDATE that setEvmImported binds with walletId at position 1 and
 * accountIndex at position 2, setting that account's type to EVM_IMPORTED.
 */
package app.storage.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountEvmImportedUpdateQuery extends SharedSQLiteStatement {
   public AccountEvmImportedUpdateQuery(RoomDatabase database) {
      super(database);
   }

   @NonNull
   @Override
   public final String createQuery() {
      return "UPDATE Account SET accountType = 'EVM_IMPORTED' WHERE walletId = ? AND accountIndex = ?";
   }
}
