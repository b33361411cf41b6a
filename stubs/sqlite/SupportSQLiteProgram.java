// Stands for androidx.sqlite's SupportSQLiteProgram as the merged app.tasks.ItemHolder (Room's
// query-interceptor program, whose bind methods the first commit doesn't hold) implements it.
package sqlite;

public interface SupportSQLiteProgram {
}
