package app.location

import android.content.Context
import android.location.Location
import app.data.entity.HeatmapLocationRecord
import app.logging.Logger2
import app.logging.Loggers
import app.preferences.AppPreferences
import app.repository.SavedLocationRepository
import com.zalnera.wallace.data.model.request.RewardsGeoBlock

/**
 * Collects the fixes that the sleep logic uses, each with what the device says about its battery,
 * network, steps and activity, and hands them on in batches for upload.
 */
class LocationBuffer(
    private val context: Context,
    private val sharedPreferencesManager: AppPreferences,
    private val stepCounterListener: StepCounterListener,
    private val statisticsManager: UploadStatistics,
    private val savedLocationRepository: SavedLocationRepository,
    private val phoneInfoProvider: DefaultPhoneInfoProvider,
) {
    var uploadBuffer: ((List<RewardsGeoBlock>) -> Unit)? = null

    var logger: Logger2 = Loggers.noOpLogger

    private val blocks = ArrayList<RewardsGeoBlock>()
    private var lastSteps = 0

    /**
     * Counts every fix in the statistics; keeps those used.
     */
    fun add(location: Location, used: Boolean) {
        statisticsManager.recordGpsReading(if (used) 1L else 0L)
        if (!used) return
        // The heatmap screen draws the fixes used, as the database keeps them.
        savedLocationRepository.heatmapLocationDao.insertHistory(HeatmapLocationRecord(location.latitude, location.longitude, location.time))
        val info = phoneInfoProvider.read()
        val full = synchronized(blocks) {
            val steps = stepCounterListener.currentSteps()
            blocks += RewardsGeoBlock(
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                timestamp = location.time,
                altitude = location.altitude.toString(),
                battery = info.battery.toString(),
                network = info.network,
                carrier = info.carrier,
                antennadbm = info.antennaDbm,
                mcc = info.mcc,
                mnc = info.mnc,
                cid = info.cid,
                tac = info.tac,
                activity = statisticsManager.detectedState.ordinal,
                steps = steps,
                steps_delta = steps - lastSteps,
                accuracy = location.accuracy.toString(),
                connection_type = info.connectionType,
            )
            lastSteps = steps
            if (blocks.size >= BATCH_SIZE) blocks.toList().also { blocks.clear() } else null
        }
        if (full != null) {
            logger.logInfo(TAG, "Uploading ${full.size} locations")
            uploadBuffer?.invoke(full)
        }
    }

    companion object {
        private const val TAG = "LocationBuffer"
        const val BATCH_SIZE = 10
    }
}
