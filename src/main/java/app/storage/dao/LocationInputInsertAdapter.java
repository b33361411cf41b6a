package app.storage.dao;

import app.data.entity.LocationInputRecord;
import app.tasks.EntityInsertionAdapter;
import app.tasks.RoomDatabase;
import r1.SupportSQLiteStatement;

public final class LocationInputInsertAdapter extends EntityInsertionAdapter<LocationInputRecord> {

    @Override
    public final void bind(SupportSQLiteStatement statement, LocationInputRecord value) {
        // Positions 1 to 9 follow the column list in createQuery. accuracy, a float, is bound
        // through the same call as the doubles.
        statement.K(1, value.id);
        statement.K(2, value.seqNumber);
        statement.A(3, value.latitude);
        statement.A(4, value.longitude);
        statement.A(5, value.altitude);
        statement.K(6, value.timestamp);
        statement.A(7, value.accuracy);
        statement.K(8, value.elapsedRealtimeNanos);
        statement.A(9, value.battery);
    }

    public LocationInputInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // OR ABORT fails on a conflicting row instead of replacing it. nullif turns an id of 0
        // into NULL, so a new record does not take id 0.
        return "INSERT OR ABORT INTO `LocationInput` (`id`,`seq_number`,`latitude`,`longitude`,`altitude`,`timestamp`,`accuracy`,`elapsed_realtime_nanos`,`battery`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }
}
