package rewards.viewmodel

import android.content.Context
import app.location.LocationErrorNotifier
import app.location.permissions.LocationPermissionsManager
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.R
import core.base.BaseFlagHolder
import kotlinx.coroutines.launch

/**
 * The rewards optimization screen's list of what keeps locations from being recorded or uploaded
 * (AccountViewModelFactory builds it on the location error notifier, which the fragment's
 * permissions manager keeps up to date, and the context for the list's texts).
 */
class RewardsOptimizationViewModel(
    val permissionsCallback: LocationErrorNotifier,
    val context: Context,
) : BaseViewModel() {

    /** The screen's state: Initial once it is to close. */
    sealed class OptimizationState : BaseFlagHolder() {
        open class Initial : OptimizationState()
    }

    /** The fragment's event: Close hands the close to its activity, which reads it as Initial. */
    sealed class Event : OptimizationState.Initial() {
        open class Close : Event()
    }

    /** The continue button's event: Reset, once nothing is missing, closes the screen as Close does. */
    sealed class ViewEvent : Event.Close() {
        class Reset : ViewEvent()
    }

    /** The permissions manager the fragment builds; the checks run on it. */
    var optimizer: LocationPermissionsManager? = null

    /** The titles of what is missing. */
    val warnings = DistinctLiveData<List<String>>()

    /** True once nothing is missing: the button then reads Back and closes the screen. */
    val active = DistinctLiveData<Boolean>()
    val warningsVisible: DistinctLiveData<Boolean> get() = active

    val events = DistinctLiveData<Event>()

    /** Permissions and settings can change while the screen is away, so each resume checks again. */
    fun onResume() {
        launch { OnResumeCoroutine(this@RewardsOptimizationViewModel).invoke() }
    }
}

/**
 * Runs every check of the permissions manager and lists what failed, in the order the manager asks
 * for it.
 */
class OnResumeCoroutine(private val viewModel: RewardsOptimizationViewModel) {
    suspend fun invoke() {
        val optimizer = viewModel.optimizer ?: return
        optimizer.checkAllRequirements(true)
        val state = viewModel.permissionsCallback.state
        val status = synchronized(state) { state.snapshot() }
        val missing = listOfNotNull(
            R.string.android_permissions_ad_id_ask_title.takeIf { !status.adIdAvailable },
            R.string.android_permissions_notification_ask_title.takeIf { !status.notificationPostingAllowed },
            R.string.android_permissions_battery_saver_ask_title.takeIf { status.batterySaverOn },
            R.string.android_permissions_data_saver_ask_title.takeIf { status.dataSaverOn },
            R.string.android_permissions_ignore_battery_settings_ask_title.takeIf { status.optimizingBattery },
            R.string.android_permissions_gps_ask_title.takeIf { !status.gpsEnabled },
            R.string.android_permissions_location_ask_title.takeIf { !status.locationForegroundAllowed },
            R.string.android_permissions_location_background_ask_title.takeIf { !status.locationBackgroundAllowed },
            R.string.android_permissions_activity_ask_title.takeIf { !status.activityAllowed },
        ).map { viewModel.context.getString(it) }
        viewModel.warnings.value = missing
        viewModel.active.value = missing.isEmpty()
    }
}
