package app.scheduling;

import delivery.ScheduleCallback;

import transport.Event;
import transport.Job;

public abstract interface Scheduler {
    /**
     * The outcome is reported through completer rather than returned.
     */
    void schedule(Job job, Event event, ScheduleCallback completer);
}
