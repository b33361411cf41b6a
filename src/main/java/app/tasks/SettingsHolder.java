/*
 * Holds the query listener that DeferredTask with id 0 calls onQuery on.
 */
package app.tasks;

import sqlite.SupportSQLiteStatement;

public final class SettingsHolder implements SupportSQLiteStatement {
    public DatabaseHost.QueryListener settings;
}
