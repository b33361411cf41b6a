/*
 * A shorter chain: it only ensures background location, with InvokeCallbackStep(onDone) as the
 * continuation.
 */
package app.location.permissions

internal class PermissionFlowStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        manager.ensureBackgroundLocation(request, InvokeCallbackStep(onDone))
    }
}
