// Stands for androidx.sqlite's SupportSQLiteOpenHelper as the merged app.tasks.DatabaseWrapper
// (Room's query-interceptor open helper) implements and delegates to it: its name, write-ahead
// logging switch, writable database (R in an obfuscated build) and close.
package sqlite;

public interface SupportSQLiteOpenHelper {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    SupportSQLiteDatabase R();

    void close();
}
