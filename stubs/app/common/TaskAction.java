// Part of the stand-in for the tracker's internals: the action of ProfileManager's load task,
// which starts the manager (builds and loads its components) on the scheduler's IO queue.
package app.common;

import app.lifecycle.Lifecycle;

public final class TaskAction implements Runnable {
    private final Lifecycle target;

    public TaskAction(Lifecycle target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.onStart();
    }
}
