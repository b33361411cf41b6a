/*
 * Empties the ActivityInput table for ActivityInputDao.deleteAll by running the DAO's delete-up-to
 * statement inside a transaction.
 */
package app.storage.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

// Deletes every row by using the largest possible id as the upper bound.
public final class ActivityInputClearCallable implements Callable<Unit> {
   public final ActivityInputDao dao;
   public final long maxId;

   @Override
   public Unit call() {
      SupportSQLiteStatement stmt = dao.__preparedStmtOfDeleteUpTo.acquire();
      stmt.bindLong(1, maxId);
      dao.__db.beginTransaction();
      try {
         stmt.executeUpdateDelete();
         dao.__db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         // The transaction ends before the statement is released, so the statement stays held
         // until the delete commits or rolls back. A delete that throws skips
         // setTransactionSuccessful and is rolled back.
         dao.__db.endTransaction();
         dao.__preparedStmtOfDeleteUpTo.release(stmt);
      }
   }

   public ActivityInputClearCallable(ActivityInputDao dao) {
      this.dao = dao;
      this.maxId = Long.MAX_VALUE;
   }
}
