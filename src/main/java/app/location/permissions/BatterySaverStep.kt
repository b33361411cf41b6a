/*
 * Checks power-save mode as one link in the location permission chain. If
 * manager.updatePowerSaveState() returns false, DataSaverStep runs at once. If it returns true, a
 * popup offers the battery saver settings and is given DataSaverStep as its next step.
 */
package app.location.permissions

import com.zalnera.wallace.R
import popup.OldMultiPopupAction.PopupPath

internal class BatterySaverStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val next = DataSaverStep(manager, request, onDone)
        if (!manager.updatePowerSaveState()) {
            next.invoke()
        } else {
            manager.showPopup(
                PopupPath.LOCATION_PERMISSION_POWER_SAVING_MODE,
                LocationPermissionsManager.BatterySaverSettingsOpener(manager),
                next,
                R.string.android_permissions_error_open_battery_saver_title
            )
        }
    }
}
