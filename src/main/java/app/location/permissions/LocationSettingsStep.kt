package app.location.permissions

internal class LocationSettingsStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val locationSettingsStep =
            LocationPermissionStep(manager, request, onDone)
        // Foreground location is ensured before the background and activity permissions, which
        // LocationPermissionStep asks for next.
        manager.ensureForegroundLocation(request, locationSettingsStep)
    }
}
