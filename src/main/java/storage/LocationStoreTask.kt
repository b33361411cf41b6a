package storage

import app.location.LocationSleepLogic
import java.util.concurrent.Semaphore

/**
 * Queued on the location store's executor behind the fixes it still has to process; releasing the
 * semaphore tells the waiting debug upload that they have all been handed on. (The kind is the
 * merged task's case; 0 is the only one built.)
 */
class LocationStoreTask(
    private val store: LocationSleepLogic,
    private val semaphore: Semaphore,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        store.logger.logDebug("LocationStoreTask", "Pending locations processed")
        semaphore.release()
    }
}
