package presentation.debug_location

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.location.UploadStatistics
import app.repository.ConfigRepository
import app.repository.SavedLocationRepository
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.service.LocationUpdateControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebugLocationViewModel(
    val locationUpdateControl: LocationUpdateControl,
    val locationStatisticsManager: UploadStatistics,
    val savedLocationRepository: SavedLocationRepository,
    configRepository: ConfigRepository,
) : BaseViewModel() {
    /**
     * The mutable fields are public so coroutine classes can post to them; events and saving are
     * the same objects for observers.
     */
    val mutableEvents = DistinctLiveData<DebugEvent>()
    val events: DistinctLiveData<DebugEvent> = mutableEvents
    val mutableSaving = DistinctLiveData(false)
    val saving: DistinctLiveData<Boolean> = mutableSaving

    /**
     * These are the controller's own LiveData objects, passed through unchanged.
     */
    val statusText: LiveData<String> = locationUpdateControl.debugLogState

    val rewardsAddress: LiveData<RewardsAddress?> = locationUpdateControl.uploadRewardsAddress
    val rewardsUserId: LiveData<RewardsUserId?> = locationUpdateControl.uploadUserId

    val statistics : DistinctLiveData<*> = locationStatisticsManager.stateFlow

    /**
     * The document picker's answer: only an OK result that carries a Uri is exported (then the
     * saved data and statistics are cleared). The export posts its own progress and message and
     * does its file and database work off the main thread.
     */
    fun export_location_stats(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            launch { ExportCoroutine(this@DebugLocationViewModel, locationUpdateControl.context.contentResolver, uri).invoke() }
        }
    }

    // The screen's "Reset heatmap": drops the stale heatmap points, a database call kept off the
    // main thread.
    fun clear_location_stats() {
        launch(Dispatchers.IO) { ResetHeatmapCoroutine(this@DebugLocationViewModel).invoke() }
    }
}
