/*
 * Supplies the shared DELETE that removes every ActivityInput row whose id is at most the bound
 * value. ActivityInputClearCallable binds Long.MAX_VALUE here.
 */
package app.storage.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ActivityInputDeleteQuery extends SharedSQLiteStatement {
   public ActivityInputDeleteQuery(RoomDatabase database) {
      super(database);
   }

   @NonNull
   @Override
   public final String createQuery() {
      return "DELETE FROM ActivityInput WHERE id <= ?";
   }
}
