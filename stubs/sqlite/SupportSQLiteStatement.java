// Stands for androidx.sqlite's SupportSQLiteStatement as an obfuscated build names it, for Room's
// merged statement holders (app.tasks.SettingsHolder, DatabaseWrapper.Query, whose statement
// methods the first commit doesn't hold) and the merged lambda that runs a statement
// (app.tasks.TypedProcessor, z0). Which statement method z0 was can't be told from the merged
// code, and nothing of the app builds these, so it has no body here.
package sqlite;

public interface SupportSQLiteStatement {
    default Object z0() {
        throw new UnsupportedOperationException("z0");
    }
}
