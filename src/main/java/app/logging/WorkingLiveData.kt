package app.logging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.Threads

/**
 * Counts jobs started through launch; each start adds one and each finish subtracts one, so 0
 * means none is running.
 */
class WorkingLiveData : DistinctLiveData<Int>(0) {
    fun launch(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        return if (Threads.isMainThread()) {
            synchronized(this@WorkingLiveData) {
                // Raised before launching, so the decrement in finally can never come first.
                value = value!! + 1
            }
            scope.launch {
                try {
                    block()
                } finally {
                    // Here `this` is the coroutine scope, so the lock is taken on it
                    synchronized(this) {
                        value = value!! - 1
                    }
                }
            }
        } else {
            synchronized(this@WorkingLiveData) {
                // setValue throws off the main thread, so changes here go through postValue.
                postValue(value!! + 1)
            }
            // As above, the count drops when the job ends, not when launch returns.
            scope.launch {
                try {
                    block()
                } finally {
                    synchronized(this@WorkingLiveData) {
                        postValue(value!! - 1)
                    }
                }
            }
        }
    }
}
