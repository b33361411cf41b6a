// Part of the stand-in for the tracker's internals: the tracker's scheduler. One ordered worker
// thread, a small IO pool and the main thread; what a task throws goes to exceptionListeners
// instead of ending the thread.
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.task.ProfileLoadListener;
import app.ui.binding.ActionDispatcher;

public final class TaskSchedulerImpl implements TaskScheduler {
    public final List<UncaughtExceptionListener> exceptionListeners = Collections.synchronizedList(new ArrayList<UncaughtExceptionListener>());

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> daemon(runnable, "tracker-worker"));
    private final ScheduledExecutorService io = Executors.newScheduledThreadPool(2, runnable -> daemon(runnable, "tracker-io"));
    private final Handler ui = new Handler(Looper.getMainLooper());

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public Task buildTask(TaskPriority priority, Runnable action, ProfileLoadListener listener) {
        return new Task(this, priority, action, listener);
    }

    /** A task that dispatches the action (its first handler) when it runs. */
    public Task buildTask(TaskPriority priority, ActionDispatcher action) {
        return new Task(this, priority, action::dispatch, null);
    }

    public void runOnWorker(Runnable runnable) {
        schedule(TaskPriority.Worker, runnable, 0);
    }

    /** Runs the runnable later on the worker, not on the calling thread. */
    public void post(Runnable runnable) {
        schedule(TaskPriority.Worker, runnable, 0);
    }

    /** Runs a network job (a crash report) on the IO pool. */
    public void execute(Runnable runnable) {
        schedule(TaskPriority.IO, runnable, 0);
    }

    public void runOnUi(Runnable runnable) {
        ui.post(guarded(runnable));
    }

    Future<?> schedule(TaskPriority priority, Runnable runnable, long delayMillis) {
        ScheduledExecutorService executor = priority == TaskPriority.IO ? io : worker;
        return executor.schedule(guarded(runnable), Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }

    private Runnable guarded(Runnable runnable) {
        return () -> {
            try {
                runnable.run();
            } catch (Throwable throwable) {
                List<UncaughtExceptionListener> listeners;
                synchronized (exceptionListeners) {
                    listeners = new ArrayList<>(exceptionListeners);
                }
                for (UncaughtExceptionListener listener : listeners) {
                    listener.onUncaughtException(Thread.currentThread(), throwable);
                }
            }
        };
    }
}
