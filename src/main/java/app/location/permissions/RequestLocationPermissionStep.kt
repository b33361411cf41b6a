/*
 * Last check before onDone. If updateActivityPermissionState returns true, the callback runs at
 * once. Otherwise the activity-recognition popup is shown, with an ActivityPermissionRequest built
 * on the launcher as its action.
 */
package app.location.permissions

import com.zalnera.wallace.R
import popup.OldMultiPopupAction.PopupPath

internal class RequestLocationPermissionStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // One instance serves all three uses: the direct call, the request's continuation and the
        // popup's next step.
        val callbackStep = InvokeCallbackStep(onDone)
        if (manager.updateActivityPermissionState()) {
            callbackStep.invoke()
        } else {
            manager.showPopup(
                PopupPath.LOCATION_PERMISSION_ACTIVITY_RECOGNITION,
                LocationPermissionsManager.ActivityPermissionRequest(manager, request, callbackStep),
                callbackStep,
                R.string.android_permissions_error_generic_title
            )
        }
    }
}
