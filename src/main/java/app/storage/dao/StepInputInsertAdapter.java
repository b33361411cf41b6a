/*
 * Inserts one StepInputRoom row per call. Under INSERT OR ABORT, an insert whose id already exists
 * fails with an exception instead of replacing the row.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.entity.StepInputRoom;

public final class StepInputInsertAdapter extends EntityInsertionAdapter<StepInputRoom> {
    public StepInputInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) lets SQLite assign the id when it is 0
        String query = "INSERT OR ABORT INTO `StepInput` (`id`,`seq_number`,`total_steps`,`diff_steps`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
        return query;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StepInputRoom entity) {
        // Indices 1 to 5 must follow the column order in createQuery; all five fields are bound as
        // longs, with no null handling.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.seqNumber);
        statement.bindLong(3, entity.totalSteps);
        statement.bindLong(4, entity.diffSteps);
        statement.bindLong(5, entity.timestamp);
    }
}
