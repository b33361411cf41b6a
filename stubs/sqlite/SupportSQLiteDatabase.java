// Stands for androidx.sqlite's SupportSQLiteDatabase as an obfuscated build names it, for Room's
// merged connection holder (app.tasks.DatabaseWrapper.Connection, whose database methods the first
// commit doesn't hold) and the merged method-reference lambdas of app/tasks that call it
// (execSQL, and l0, q0 and e, whose served names can't be told from the merged code). Nothing of
// the app builds these, so the short-named calls have no body here.
package sqlite;

public interface SupportSQLiteDatabase {
    default void close() {
    }

    default void execSQL(String sql, Object[] bindArgs) {
        throw new UnsupportedOperationException("execSQL");
    }

    default Object l0() {
        throw new UnsupportedOperationException("l0");
    }

    default Object q0() {
        throw new UnsupportedOperationException("q0");
    }

    default Object e() {
        throw new UnsupportedOperationException("e");
    }
}
