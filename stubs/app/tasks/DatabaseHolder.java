// Stands for room-runtime's query-interceptor database as the merged runnables of app/tasks name
// it: its QueryCallback (Callback), which they notify after a statement runs. Like
// RoomBuilder.Listener, the callback no longer receives the SQL text and arguments.
package app.tasks;

public final class DatabaseHolder {
    public interface Callback {
        void onQuery();
    }
}
