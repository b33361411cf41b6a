/*
 * Checks GPS, and here true is the passing case. When updateGpsState returns true,
 * LocationSettingsStep runs at once. Otherwise a popup offers the location source settings and is
 * handed LocationSettingsStep as the step to continue with.
 */
package app.location.permissions

import com.zalnera.wallace.R
import popup.OldMultiPopupAction.PopupPath

internal class EnableGpsStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val next =
            LocationSettingsStep(manager, request, onDone)
        if (manager.updateGpsState()) {
            next.invoke()
        } else {
            manager.showPopup(
                PopupPath.LOCATION_PERMISSION_GPS_ENABLED,
                LocationPermissionsManager.LocationSourceSettingsOpener(manager),
                next,
                R.string.android_permissions_error_open_ignore_battery_settings_title
            )
        }
    }
}
