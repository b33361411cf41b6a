/*
 * Binds an ActivityInputRecord into the INSERT OR ABORT that ActivityInputDao.insert runs, with id
 * first, then seq_number, detected_state and timestamp.
 */
package app.storage.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.ActivityInputRecord;

public final class ActivityInputInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final void bind(SupportSQLiteStatement stmt, Object value) {
      ActivityInputRecord ent = (ActivityInputRecord)value;
      stmt.bindLong(1, ent.id);
      stmt.bindLong(2, ent.seqNumber);
      stmt.bindLong(3, (long)ent.detectedState);
      stmt.bindLong(4, ent.timestamp);
   }

   public ActivityInputInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @NonNull
   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL so the database assigns one. A nonzero id is inserted as
      // given, and a clash with an existing row aborts the insert.
      return "INSERT OR ABORT INTO `ActivityInput` (`id`,`seq_number`,`detected_state`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
   }
}
