// Stands for androidx.sqlite's SupportSQLiteStatement as an obfuscated build names it, for Room's
// merged statement holders (app.tasks.SettingsHolder, DatabaseWrapper.Query, whose statement
// methods the first commit doesn't hold); no member of it is called. Nothing of the app builds
// these.
package sqlite;

public interface SupportSQLiteStatement {
}
