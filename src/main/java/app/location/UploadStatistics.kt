package app.location

import app.logging.DistinctLiveData
import app.logging.Millis as Milliseconds
import app.store.ObservableStore

/**
 * Tracks statistics that are shown in a debug screen
 */
class UploadStatistics : ObservableStore() {

    /**
     * Snapshot of all statistics to be shown.
     */
    data class Data(
        val startUpTime: Milliseconds,
        val gpsReads: Long,
        val gpsUsed: Long,
        val uploadsSuccess: Long,
        val uploadsFailures: Long,
        val totalUploadedBytes: Long,
        val pendingUploadRetries: Long,
        val detectedState: ActivityRecognition.ActivityType,
        // Named for Java: the debug screen's merged observer (app.callbacks.CallbackDispatcher)
        // reads both.
        @get:JvmName("getTimeStep") val timeStep: Milliseconds,
        @get:JvmName("getCurrentGpsRefresh") val currentGpsRefresh: Milliseconds,
        val stepCounter: Int
    )

    /**
     *  Values of the snapshot, see [recordGpsReading], [recordUploadFailure] and [setPendingUploadRetries].
     *  Call [publish] after modifying them.
     */
    var gpsReads = 0L
    var gpsUsed = 0L
    var uploadsSuccess = 0L
    var uploadsFailures = 0L
    var totalUploadedBytes = 0L
    var pendingUploadRetries = 0L
    var stepCounter: Int = 0

    var detectedState: ActivityRecognition.ActivityType = ActivityRecognition.ActivityType.UNKNOWN

    var timeStep: Milliseconds = Milliseconds(0L)
    var currentGpsRefresh: Milliseconds = Milliseconds(0L)

    private val startUpTime: Milliseconds = Milliseconds(System.currentTimeMillis())

    /**
     * Must be declared after detectedState, because initializers run in order and an earlier read
     * would get null. The start-up time is taken when the instance is built.
     */
    private val state = DistinctLiveData(
        Data(
            startUpTime, 0L, 0L, 0L, 0L,
            0L, 0L, detectedState, Milliseconds(0L), Milliseconds(0L), 0
        )
    )

    /**
     * This is the same object as state, so observers receive every value set by publish.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val stateFlow = state

    /**
     * Each call adds one to gpsReads and adds the given used count to gpsUsed. For example, three
     * calls with 2, 0 and 1 give gpsReads 3 and gpsUsed 3.
     */
    fun recordGpsReading(used: Long) {
        synchronized(this) {
            gpsReads++
            gpsUsed += used
            publish()
        }
    }

    fun recordUploadFailure() {
        synchronized(this) {
            uploadsFailures++
            publish()
        }
    }

    // Named apart on the JVM, where the pendingUploadRetries setter takes the same signature.
    @JvmName("publishPendingUploadRetries")
    fun setPendingUploadRetries(pending: Long) {
        synchronized(this) {
            // Replaces the value; it does not add to it.
            pendingUploadRetries = pending
            publish()
        }
    }

    /**
     * Zeroes the counters, once the debug screen has exported them with the stored data.
     */
    fun reset() {
        synchronized(this) {
            gpsReads = 0L
            gpsUsed = 0L
            uploadsSuccess = 0L
            uploadsFailures = 0L
            totalUploadedBytes = 0L
            pendingUploadRetries = 0L
            stepCounter = 0
            publish()
        }
    }

    /**
     * Takes no lock itself. Callers hold the instance lock while they change fields and call this,
     * so a snapshot never mixes two updates. Posted: the callers run on the GPS, upload and HTTP
     * threads, where setValue throws.
     */
    fun publish() {
        state.postValue(
            Data(
                startUpTime,
                gpsReads,
                gpsUsed,
                uploadsSuccess,
                uploadsFailures,
                totalUploadedBytes,
                pendingUploadRetries,
                detectedState,
                timeStep,
                currentGpsRefresh,
                stepCounter
            )
        )
    }
}
