/*
 * Holds a list of items as a SupportSQLiteProgram, with no behaviour of its own.
 */
package app.tasks;

import java.util.ArrayList;

import sqlite.SupportSQLiteProgram;

public final class ItemHolder implements SupportSQLiteProgram {
    public ArrayList items;
}
