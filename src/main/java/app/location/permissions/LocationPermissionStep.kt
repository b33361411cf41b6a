/*
 * Asks the manager to ensure background location, passing RequestLocationPermissionStep along as
 * the continuation.
 */
package app.location.permissions

internal class LocationPermissionStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val requestStep =
            RequestLocationPermissionStep(manager, request, onDone)
        // The same request and onDone go down the chain, so the last step still reaches the
        // caller's callback.
        manager.ensureBackgroundLocation(request, requestStep)
    }
}
