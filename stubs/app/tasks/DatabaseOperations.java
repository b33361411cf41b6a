// Stands for a room-runtime singleton (DatabaseOperations.INSTANCE) that app.tasks.DatabaseWrapper.R
// reads before the first commit's body ends in `throw null`; which Room object it was can't be told
// from the merged code, and none of its members are used.
package app.tasks;

public final class DatabaseOperations {
    public static final DatabaseOperations INSTANCE = new DatabaseOperations();

    private DatabaseOperations() {
    }
}
