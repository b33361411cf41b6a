// Stands for androidx.sqlite's SupportSQLiteStatement under a second obfuscated name (r1.e_2), as
// Room's merged query-interceptor runnables (app.tasks.ConfigTaskRunnable and GaugeTaskRunnable,
// kind 0) run it (g) before telling the query callback.
package r1;

public interface e_2 {
    void g();
}
