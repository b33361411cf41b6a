package app.scheduling;

import backends.TransportBackend;

import delivery.ScheduleCallback;

import java.util.Objects;

import requests.Completer;
import requests.RequestBuilder;
import requests.RequestQueue;

import textutil.Text;

import transport.Event;
import transport.Job;

/**
 * Kind 0 reads the fields as scheduler, Job, ScheduleCallback and Event. Any other kind reads them
 * as RequestQueue.Entry, RequestQueue, Completer and RequestBuilder.
 */
public final class ScheduleRunnable implements Runnable {
    public final Object owner;
    public final Object job;
    public final Object completer;
    public final Object event;
    public final int kind;

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                { DefaultScheduler scheduler = (DefaultScheduler)this.owner;

                    Job job = (Job) this.job;
                    ScheduleCallback completer = (ScheduleCallback) this.completer;
                    Event event = (Event) this.event;

                    Objects.requireNonNull(scheduler);

                    try {
                        TransportBackend backend = scheduler.backend.get(job.getBackendName());
                        // An unregistered backend name is reported to the completer as an
                        // IllegalArgumentException rather than thrown.
                        if (backend == null) {
                            String message = String.format("Transport backend '%s' is not registered", job.getBackendName());

                            DefaultScheduler.LOGGER.warning(message);

                            completer.onScheduled(new IllegalArgumentException(message));
                        } else {
                            Event mEvent = backend.decorate(event);
                            scheduler.store.run(new TokenTaskFunction(scheduler, job, mEvent));
                            // null signals success and is sent only after store.run returns. Any
                            // exception before that reaches the catch and goes to the completer
                            // instead.
                            completer.onScheduled(null);
                        }
                    } catch (Exception e) {
                        DefaultScheduler.LOGGER.warning(Text.builder("Error scheduling event ").append(e.getMessage()).toString());
                        completer.onScheduled(e);
                    }

                    return;
                }
            default:
                { RequestQueue.Entry entry = (RequestQueue.Entry)this.owner;

                    RequestQueue event = (RequestQueue) this.job;
                    Completer completer = (Completer) this.completer;
                    RequestBuilder requestBuilder = (RequestBuilder) this.event;

                    event.submit(entry.key, entry.payload, completer, requestBuilder);
                    return;
                }
        }
    }

    public ScheduleRunnable(Object owner, Object job, Object completer, Object event, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.job = job;
        this.completer = completer;
        this.event = event;
    }
}
