/*
 * Wraps a SupportSQLiteOpenHelper: the database name and the write-ahead-logging setting go to the
 * delegate, while closing goes to the held Connection. Both public fields must be assigned before
 * those calls.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Objects;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;
import sqlite.SupportSQLiteStatement;

public final class DatabaseWrapper implements SupportSQLiteOpenHelper, DelegatingOpenHelper {
    /**
     * Receives getDatabaseName and setWriteAheadLoggingEnabled unchanged; if it is null, both
     * calls throw NullPointerException.
     */
    public SupportSQLiteOpenHelper delegate;
    public Connection connection;

    @Override
    public final void close() {
        connection.close();
    }

    @Override
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public final SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final SupportSQLiteDatabase R() {
        Objects.requireNonNull(this.connection);
        DatabaseOperations operations = DatabaseOperations.INSTANCE;
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        this.delegate.setWriteAheadLoggingEnabled(z);
    }

    public static final class Connection implements SupportSQLiteDatabase {
        @Override
        public final void close() {
            throw null;
        }
    }

    /**
     * Holds SQL text together with its positional bind arguments as plain public fields.
     */
    public static final class Query implements SupportSQLiteStatement {
        public ArrayList<Object> bindArgs;
        public String sql;
    }
}
