// Part of the stand-in for the tracker's internals: a job on the tracker's scheduler. Its work (onStart) runs when it
// starts and again when it resumes after a pause; it completes when it finishes. A job waits on the
// controller's event queue as event data.
package jobs;

import java.util.concurrent.CancellationException;

import event.EventData;
import task.Task;
import task.TaskPriority;
import task.TaskScheduler;

public abstract class Job extends Task implements EventData {
    public final String name;
    public final TaskScheduler taskScheduler;
    public final JobParameters parameters;
    public volatile boolean running;
    /** How many tries have failed so far. */
    public int attempt;

    protected Job(String name, TaskScheduler scheduler, TaskPriority priority, JobParameters parameters) {
        super(scheduler, priority, null, null);
        this.name = name;
        this.taskScheduler = scheduler;
        this.parameters = parameters;
    }

    public long getDelayMillis() {
        return 0L;
    }

    public boolean isRetryable() {
        return false;
    }

    public abstract void onStart();

    /** A job starts only when ready, after its delay. */
    @Override
    public void start() {
        if (isReady()) {
            startDelayed(getDelayMillis());
        }
    }

    @Override
    protected final void run() {
        running = true;
        onStart();
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
        schedule(0L);
    }

    /** Tries again after the delay, if the job may. */
    public void retry(long delayMillis) {
        attempt++;
        schedule(delayMillis);
    }

    public void finish(boolean success) {
        running = false;
        complete();
    }

    /** Throws (ending the job's work quietly) once the job was cancelled while it worked. */
    public void checkActive() {
        if (!isStarted()) {
            throw new CancellationException(name + " cancelled");
        }
    }
}
