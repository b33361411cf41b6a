package rewards.viewmodel

import app.data.entity.HeatmapLocationRecord
import java.util.Calendar
import app.location.LocationReader
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.RewardsRepository
import app.repository.SavedLocationRepository

/**
 * ViewModel for the rewards heatmap screen.
 *
 * @property locationReader Service for accessing user location updates
 * @property savedLocationRepository Repository for managing persisted location data
 * @property rewardsRepository Repository for fetching rewards transaction data
 */
class RewardsHeatmapViewModel(
    locationReader: LocationReader,
    val savedLocationRepository: SavedLocationRepository,
    rewardsRepository: RewardsRepository
) : BaseViewModel() {

    /** Current location state from the location reader */
    val locationState = locationReader.locationsCopy

    /** Rewards transactions data with pagination support */
    val rewardsTransactions = rewardsRepository.locationRewards

    /** Tracks whether the heatmap overlay is currently active */
    var heatmapActive = false

    /** Location enabled flag, initially true */
    val locationEnabled = DistinctLiveData(true)

    /** Public read-only access to location enabled state */
    val locationEnabledView = locationEnabled

    /** Local cache of heatmap location records */
    private val heatmapLocations = ArrayList<HeatmapLocationRecord>()

    /** Heatmap locations from the repository, obtained on first use */
    val locationsFlow by lazy {
        // The lazy block runs once, on first access, so this log line and the DAO call happen a
        // single time.
        logger.logDebug("RewardsHeatmapViewModel", "Listening to heatmap database locations")
        // Later reads of locationsFlow return the same object from this get() call. The default
        // lazy mode synchronizes the first initialization across threads.
        savedLocationRepository.heatmapLocationDao.get()
    }
    /** Reactive state of heatmap location records */
    val locationsState = DistinctLiveData(listOf<HeatmapLocationRecord>())

    /**
     * Keeps the full list the database sent and publishes the locations of the last 24 hours (a
     * record stamped exactly at the cutoff is dropped); the cutoff moves with each update.
     */
    fun onLocations(records: List<HeatmapLocationRecord>) {
        heatmapLocations.clear()
        heatmapLocations.addAll(records)
        val cutoff = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -24) }.timeInMillis
        locationsState.value = heatmapLocations.filter { it.timestamp > cutoff }
    }

    /** Run once when the screen first resumes: drops the heatmap locations past their week. */
    fun onResumeCoroutine() {
        savedLocationRepository.removeStaleHeatmapLocations()
    }
}
