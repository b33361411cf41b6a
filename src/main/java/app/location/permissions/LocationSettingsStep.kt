package app.location.permissions

internal class LocationSettingsStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val locationSettingsStep =
            LocationPermissionStep(manager, request, onDone)
        // Location settings are checked before any permission request, and LocationPermissionStep
        // continues the chain.
        manager.checkLocationSettings(request, locationSettingsStep)
    }
}
