/*
 * Holds the callback that the runnables' id 0 cases invoke through onQuery.
 */
package app.tasks;

public final class ResultHolder implements r1.b_2 {
    public DatabaseHolder.Callback callback;
}
