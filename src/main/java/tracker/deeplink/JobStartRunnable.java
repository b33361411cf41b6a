/*
 * Runnable that hands its ProcessDeeplinkJob back to that job's own queue, cast to
 * TrackerController, through enqueueEvent when run.
 */
package tracker.deeplink;

import tracker.controller.TrackerController;

public final class JobStartRunnable implements Runnable {
    public final ProcessDeeplinkJob job;

    @Override
    public final void run() {
        ProcessDeeplinkJob job = this.job;
        ((TrackerController)job.queue).enqueueEvent(job);
    }

    public JobStartRunnable(ProcessDeeplinkJob job) {
        this.job = job;
    }
}
