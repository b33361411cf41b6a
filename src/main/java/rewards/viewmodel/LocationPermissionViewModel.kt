package rewards.viewmodel

import app.location.LocationErrorNotifier
import app.location.LocationUploadQueue
import app.location.permissions.LocationPermissionsManager
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import core.base.BaseFlagHolder

class LocationPermissionViewModel(
    val kind: RewardsOnboardAccountViewModel.OnboardKind,

    locationErrorNotification: LocationErrorNotifier,
    locationPermissionsManager: LocationPermissionsManager,
    locationUploadQueue: LocationUploadQueue
) : BaseViewModel() {

    val errorNotification = locationErrorNotification

    val events = DistinctLiveData<LocationEvent>()
    val eventsView = events

    val locationGranted = DistinctLiveData(false)
    val locationGrantedView = locationGranted
    val adIdGrantedView = locationGranted
    val servicesEnabled = DistinctLiveData(false)
    val servicesEnabledView = servicesEnabled
    val ready = DistinctLiveData(false)
    val readyView = ready

    private val permissionsManager = locationPermissionsManager

    private val uploadQueue = locationUploadQueue

    /**
     * Publishes the synchronous permission state first. The advertising-id fetch may then correct
     * it asynchronously.
     */
    fun refreshPermissions() {
        val hasAdId = permissionsManager.hasAdId()
        val foreground = permissionsManager.updateForegroundLocationState()

        // The background state is only updated when the foreground one is granted
        val locationEnabled = foreground && permissionsManager.updateBackgroundLocationState()
        // locationGranted tracks advertising-id availability, while servicesEnabled carries the
        // location result.
        locationGranted.value = hasAdId
        servicesEnabled.value = locationEnabled
        ready.value = hasAdId && locationEnabled

        // Values are posted because the callback thread is not guaranteed. A missing id lowers
        // ready. A found id never raises it, which waits for the next refresh.
        uploadQueue.fetchAdvertisingId { adId ->
            val hasId = adId != null
            errorNotification.setAdIdAvailable(hasId)
            locationGranted.postValue(hasId)
            if (!hasId) {
                ready.postValue(false)
            }
        }
    }

    // The two rows ask for what they show: the ad id row runs the whole chain, which opens with
    // the ad id; the location row the foreground and background location steps.
    fun onAdIdClicked() {
        events.value = LocationEvent.LocationPermissionRequested()
    }

    fun onLocationClicked() {
        events.value = LocationEvent.LocationPermissionDenied()
    }

    // Continue goes on to the account step of the same kind: CREATE through openLoading, LOAD
    // through openRetry.
    fun onContinueClicked() {
        events.value = if (kind == RewardsOnboardAccountViewModel.OnboardKind.LOAD) {
            LocationEvent.LocationSettingsOpened()
        } else {
            LocationEvent.LocationServicesRequested()
        }
    }

    sealed class LocationEvent : BaseFlagHolder() {
        class LocationPermissionRequested : LocationEvent()
        class LocationPermissionDenied : LocationEvent()
        class LocationServicesRequested : LocationEvent()
        class LocationSettingsOpened : LocationEvent()
    }

}
