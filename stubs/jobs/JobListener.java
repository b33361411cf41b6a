// Part of the stand-in for the tracker's internals: told of a change to one of the profile's persisted queues.
package jobs;

import app.queue.QueueOperation;

public interface JobListener {
    void onLifecycleEvent(QueueOperation operation);
}
