package app.location

import android.location.Location
import app.logging.Logger2
import app.repository.SavedLocationRepository
import java.util.concurrent.ExecutorService

/**
 * Decides how often GPS is read. Tracking starts ACTIVE; an active period that passes without a
 * move or a step ends in DEEP_SLEEP, where fixes are rare. A move seen in a deep-sleep fix, or a
 * restart (new steps, the app coming back), makes it ACTIVE again. Activity recognition shortens
 * the sleep: a still device stops GPS (MONITORING) and a moving one gets a BURST of fast fixes.
 * Locations are handled on [executor]; the state is read and changed under this object's lock.
 */
class LocationSleepLogic(
    val executor: ExecutorService,
    private val appExecutor: AppExecutor,
    val logger: Logger2,
    private val buffer: LocationBuffer,
    val savedLocationRepository: SavedLocationRepository,
) {
    enum class SleepState { ACTIVE, DEEP_SLEEP, BURST, MONITORING, UNKNOWN }

    /**
     * The steps counted so far, as read at timestamp.
     */
    data class StepInput(val timestamp: Long, val steps: Int)

    var stateCallback: ((SleepState) -> Unit)? = null

    /**
     * Told the time of the next wake-up whenever an event moves it.
     */
    var wakeCallback: ((Long) -> Unit)? = null

    private var state = SleepState.UNKNOWN
    // Read by the merged app.tasks.ConfigTaskRunnable (kind 1) on the executor.
    @JvmField
    var nextWakeup = 0L

    // A move or new steps since the current period began.
    private var moved = false
    private var lastLocation: Location? = null
    private var lastSteps: StepInput? = null

    init {
        // The stored inputs are logged with the tracking.
        savedLocationRepository.logger = logger
    }

    /**
     * The state as of now: a period that has run out is ended first.
     */
    fun getState(): SleepState = synchronized(this) { advance(System.currentTimeMillis()); state }.also { notifyState() }

    /**
     * When the current period ends, after ending one that has run out.
     */
    fun getNextWakeTimestamp(): Long = synchronized(this) { advance(System.currentTimeMillis()); nextWakeup }.also { notifyState() }

    /**
     * Starts a new active period now.
     */
    fun updateWakeTimestamp() {
        synchronized(this) { startPeriod(SleepState.ACTIVE, System.currentTimeMillis() + ACTIVE_INTERVAL) }
        notifyState()
    }

    /**
     * Takes a fix off the caller's thread. A fix that would mean moving faster than speedLimit
     * (metres per second) from the last one is a GPS jump and is not used.
     */
    fun updateLocation(location: Location, speedLimit: Double) {
        executor.execute {
            val used = synchronized(this) {
                val last = lastLocation
                val distance = last?.distanceTo(location) ?: Float.MAX_VALUE
                val seconds = last?.let { (location.time - it.time) / 1000.0 } ?: 0.0
                if (last != null && seconds > 0 && distance / seconds > speedLimit) {
                    false
                } else {
                    lastLocation = location
                    if (distance >= SIGNIFICANT_DISTANCE) {
                        moved = true
                        if (state == SleepState.DEEP_SLEEP) {
                            logger.logInfo(TAG, "Moved ${distance}m while asleep, tracking again")
                            startPeriod(SleepState.ACTIVE, location.time + ACTIVE_INTERVAL)
                        }
                    }
                    true
                }
            }
            buffer.add(location, used)
            notifyState()
        }
    }

    /**
     * Activity recognition: a moving activity wakes a sleeping device with a burst of fast fixes,
     * a still one turns GPS off until the next wake-up.
     */
    fun updateSleepState(timestamp: Long, activity: ActivityRecognition.ActivityType) {
        synchronized(this) {
            when (activity) {
                ActivityRecognition.ActivityType.STILL ->
                    if (state == SleepState.DEEP_SLEEP) startPeriod(SleepState.MONITORING, nextWakeup)
                ActivityRecognition.ActivityType.UNKNOWN, ActivityRecognition.ActivityType.NOT_REALLY_STILL -> Unit
                else -> {
                    moved = true
                    if (state == SleepState.DEEP_SLEEP || state == SleepState.MONITORING) {
                        startPeriod(SleepState.BURST, timestamp + BURST_DURATION)
                    }
                }
            }
        }
        notifyState()
    }

    /**
     * New steps count as a move; asleep, they start a burst of fast fixes.
     */
    fun onNewSteps(input: StepInput) {
        synchronized(this) {
            val previous = lastSteps
            lastSteps = input
            if (previous != null && input.steps > previous.steps) {
                moved = true
                if (state == SleepState.DEEP_SLEEP || state == SleepState.MONITORING) {
                    startPeriod(SleepState.BURST, input.timestamp + BURST_DURATION)
                }
            }
        }
        notifyState()
    }

    // Ends the period that has run out: active (or burst) time with a move goes on being active,
    // without one the device sleeps; a sleep is looked at again after DEEP_SLEEP_INTERVAL.
    private fun advance(now: Long) {
        if (now < nextWakeup) return
        when (state) {
            SleepState.ACTIVE, SleepState.BURST ->
                if (moved) {
                    startPeriod(SleepState.ACTIVE, now + ACTIVE_INTERVAL)
                } else {
                    logger.logInfo(TAG, "No move for ${ACTIVE_INTERVAL / 1000}s, going to sleep")
                    startPeriod(SleepState.DEEP_SLEEP, now + DEEP_SLEEP_INTERVAL)
                }
            SleepState.DEEP_SLEEP -> startPeriod(SleepState.DEEP_SLEEP, now + DEEP_SLEEP_INTERVAL)
            SleepState.MONITORING -> startPeriod(SleepState.ACTIVE, now + ACTIVE_INTERVAL)
            SleepState.UNKNOWN -> Unit
        }
    }

    // The state and the wake-up time still to be told to the callbacks, outside the lock.
    private var pendingState: SleepState? = null
    private var pendingWakeup: Long? = null

    private fun startPeriod(newState: SleepState, wakeup: Long) {
        moved = false
        if (newState != state) {
            state = newState
            pendingState = newState
        }
        if (wakeup != nextWakeup) {
            nextWakeup = wakeup
            pendingWakeup = wakeup
        }
    }

    private fun notifyState() {
        val (newState, wakeup) = synchronized(this) {
            (pendingState to pendingWakeup).also {
                pendingState = null
                pendingWakeup = null
            }
        }
        newState?.let {
            logger.logInfo(TAG, "Now $it")
            stateCallback?.invoke(it)
        }
        // The control's wake-up handler belongs to the main thread.
        wakeup?.let { appExecutor.runOnMainThread { wakeCallback?.invoke(it) } }
    }

    companion object {
        private const val TAG = "LocationSleepLogic"

        const val ACTIVE_INTERVAL = 5 * 60_000L
        const val DEEP_SLEEP_INTERVAL = 30 * 60_000L
        const val BURST_DURATION = 60_000L

        // Metres between two fixes that count as a move.
        const val SIGNIFICANT_DISTANCE = 50f
    }
}
