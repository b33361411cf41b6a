// Stands for room-runtime's query-interceptor statement as app.tasks.SettingsHolder names it: its
// QueryCallback (QueryListener). Like RoomBuilder.Listener, the callback no longer receives the
// SQL text and arguments.
package app.tasks;

public final class DatabaseHost {
    public interface QueryListener {
        void onQuery();
    }
}
