package app.logging

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.Threads

/**
 * Counts jobs started through launch; each start adds one and each finish subtracts one, so 0
 * means none is running.
 */
class WorkingLiveData : DistinctLiveData<Int>(0) {
    private var count = 0

    /**
     * Sets the count on the main thread. Off it, the count is read when the main thread runs: a
     * count posted as a value could land after a newer one set on the main thread.
     */
    private fun publish() {
        if (Threads.isMainThread()) value = count
        else Handler(Looper.getMainLooper()).post { synchronized(this@WorkingLiveData) { value = count } }
    }

    fun launch(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        return if (Threads.isMainThread()) {
            synchronized(this@WorkingLiveData) {
                // Raised before launching, so the decrement in finally can never come first.
                ++count
                publish()
            }
            scope.launch {
                try {
                    block()
                } finally {
                    // The job may end on any thread, so the lock is taken on this object
                    synchronized(this@WorkingLiveData) {
                        --count
                        publish()
                    }
                }
            }
        } else {
            synchronized(this@WorkingLiveData) {
                // setValue throws off the main thread, so publish sets the count from the main thread.
                ++count
                publish()
            }
            // As above, the count drops when the job ends, not when launch returns.
            scope.launch {
                try {
                    block()
                } finally {
                    synchronized(this@WorkingLiveData) {
                        --count
                        publish()
                    }
                }
            }
        }
    }
}
