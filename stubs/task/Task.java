// Part of the stand-in for the tracker's internals: a unit of work on the tracker's scheduler,
// started now or after a delay, cancelled back to idle. It is started until it completes; plain
// tasks complete when their action returns, jobs (jobs.Job) when they finish.
package task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import app.task.ProfileLoadListener;

public class Task {
    private final TaskSchedulerImpl scheduler;
    private final TaskPriority priority;
    private final Runnable action;
    private final ProfileLoadListener listener;

    private Future<?> pending;
    private boolean started;
    private boolean completed;

    public Task(TaskScheduler scheduler, TaskPriority priority, Runnable action, ProfileLoadListener listener) {
        this.scheduler = (TaskSchedulerImpl) scheduler;
        this.priority = priority;
        this.action = action;
        this.listener = listener;
    }

    /** Does nothing while started: a task runs once until it completes, is cancelled or reset. */
    public void start() {
        startDelayed(0L);
    }

    public synchronized void startDelayed(long delayMillis) {
        if (started) {
            return;
        }
        started = true;
        completed = false;
        schedule(delayMillis);
    }

    /** Drops a pending run and makes the task idle again, so it can be started anew. */
    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
        started = false;
        completed = false;
    }

    public void reset() {
        cancel();
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    public boolean isReady() {
        return !isStarted() && !isCompleted();
    }

    protected final synchronized void schedule(long delayMillis) {
        pending = scheduler.schedule(priority, this::execute, delayMillis);
    }

    /** The task's work; a plain task runs its action and completes. */
    protected void run() {
        action.run();
        complete();
    }

    protected final void complete() {
        synchronized (this) {
            if (!started) {
                return;
            }
            started = false;
            completed = true;
        }
        if (listener != null) {
            listener.onProfileLoaded(false);
        }
    }

    private void execute() {
        synchronized (this) {
            pending = null;
            if (!started) {
                return;
            }
        }
        try {
            run();
        } catch (CancellationException cancelled) {
            // Cancelled while it ran (jobs.Job.checkActive): nothing more to do.
        }
    }
}
