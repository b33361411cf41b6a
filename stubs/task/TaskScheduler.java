// Part of the stand-in for the tracker's internals: the tracker's scheduler as ProfileManager,
// ForegroundTracker and the controller's config hold it (one scheduler, TaskSchedulerImpl).
package task;

import app.task.ProfileLoadListener;

public interface TaskScheduler {
    /** A task that runs the action on the given queue, then tells the listener it completed. */
    Task buildTask(TaskPriority priority, Runnable action, ProfileLoadListener listener);
}
