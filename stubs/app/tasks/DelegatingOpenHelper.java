// Stands for room-runtime's DelegatingOpenHelper as app.tasks.DatabaseWrapper implements it: the
// open helper it wraps.
package app.tasks;

import sqlite.SupportSQLiteOpenHelper;

public interface DelegatingOpenHelper {
    SupportSQLiteOpenHelper getDelegate();
}
