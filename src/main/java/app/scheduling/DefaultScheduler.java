package app.scheduling;

import backends.BackendRegistry;

import delivery.ScheduleCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventRepository;

import sync.SyncRunner;

import transport.Event;
import transport.Job;
import transport.TransportRuntime;

import work.WorkScheduler;

/**
 * schedule returns at once. The outcome arrives only through the callback, on a thread of the
 * executor.
 */
public final class DefaultScheduler implements Scheduler {
    /**
     * Logs under TransportRuntime's class name, not this class's.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

    public final Executor executor;
    public final BackendRegistry backend;

    public final WorkScheduler registry;
    public final EventRepository guard;
    public final SyncRunner store;

    public DefaultScheduler(
            Executor executor,
            BackendRegistry backend,
            WorkScheduler registry,
            EventRepository guard,
            SyncRunner store
    ) {
        super();
        this.executor = executor;
        this.backend = backend;
        this.registry = registry;
        this.guard = guard;
        this.store = store;
    }

    @Override
    public final void schedule(Job job, Event event, ScheduleCallback callback) {
        Executor executor = this.executor;

        Runnable runnable;

        // Kind 0 selects the branch of ScheduleRunnable that looks up the backend and persists the
        // event.
        runnable = new ScheduleRunnable(this, job, callback,  event, 0);

        executor.execute(runnable);
    }
}
