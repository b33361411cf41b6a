// Stands for a library's executor helper as the merged app.tasks.ActionRunnable2 (default kind)
// calls it: shutting a scheduled executor down, handed to the executor itself.
package executors;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorUtils {
    public static void shutdown(ScheduledExecutorService executor) {
        executor.shutdown();
    }

    private ExecutorUtils() {
    }
}
