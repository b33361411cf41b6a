package app.location

import java.util.concurrent.Executor

/**
 * A workflow to decide if code is running on main or UI thread,
 * offload it to background threads or execute it on UI thread.
 */
class AppExecutor(
    private val backgroundExecutor: Executor,
    private val mainExecutor: MainThreadExecutor
) {
    /**
     * Runs a task off main thread, directly if the current thread is already a background thread.
     */
    fun runOffMainThread(task: () -> Unit) {
        // From the main thread the task is queued and runs later. Otherwise it runs on the
        // caller's thread before this returns.
        if (isMainThread) {
            runInBackground(task)
        } else {
            task()
        }
    }

    /**
     * Runs a task on main thread.
     */
    fun runOnMainThread(task: () -> Unit) {
        // Runs at once on the main thread. Otherwise it is queued and this returns before it runs.
        if (isMainThread) {
            task()
        } else {
            mainExecutor.execute { task() }
        }
    }

    /**
     * Runs a task off main thread.
     */
    fun runInBackground(task: () -> Unit) {
        // Always queues, even when the caller is already on a background thread.
        backgroundExecutor.execute { task() }
    }

    /**
     * Runs a Runnable off main thread; the foreground service hands its stop work over this way.
     */
    fun execute(task: Runnable) {
        backgroundExecutor.execute(task)
    }
}
