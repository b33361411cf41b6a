/*
 * Runnable wrapper that calls start() on the Task it holds, so a task start can be posted to a
 * scheduler.
 */
package tracker.controller;

import androidx.annotation.NonNull;

import task.Task;

public final class StartRunnable implements Runnable {
    public final Task task;

    public StartRunnable(@NonNull Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.start();
    }
}
