package app.scheduling;

import backends.BackendRegistry;

import inject.Provider;

import java.util.concurrent.Executor;

import persistence.EventRepository;

import sync.SyncRunner;

import work.WorkScheduler;

public final class DefaultSchedulerFactory implements Provider {
    public final Provider<Executor> executor;
    public final Provider<BackendRegistry> backend;

    public final Provider<WorkScheduler> registry;
    public final Provider<EventRepository> guard;
    public final Provider<SyncRunner> store;

    public DefaultSchedulerFactory(
            Provider<Executor> executor,
            Provider<BackendRegistry> backend,
            Provider<WorkScheduler> registry,
            Provider<EventRepository> guard,
            Provider<SyncRunner> store
    ) {
        super();
        this.executor = executor;
        this.backend = backend;
        this.registry = registry;
        this.guard = guard;
        this.store = store;
    }

    /**
     * Every call builds a new DefaultScheduler and calls get() on all five providers. Whatever
     * scope those providers have decides which instances are shared.
     */
    @Override
    public final Object get() {
        return new DefaultScheduler(
            executor.get(),
            backend.get(),
            registry.get(),
            guard.get(),
            store.get()
        );
    }
}
