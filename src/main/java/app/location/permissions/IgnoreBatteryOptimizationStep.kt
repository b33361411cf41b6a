/*
 * Checks battery optimization, and true is the passing case, unlike the power-save and data saver
 * checks. When updateBatteryOptimizationState returns true, EnableGpsStep follows directly.
 * Otherwise the ignore-battery popup opens the optimization settings and is given EnableGpsStep as
 * its next step.
 */
package app.location.permissions

import com.zalnera.wallace.R
import popup.OldMultiPopupAction.PopupPath

internal class IgnoreBatteryOptimizationStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val next =
            EnableGpsStep(manager, request, onDone)
        if (manager.updateBatteryOptimizationState()) {
            next.invoke()
        } else {
            manager.showPopup(
                PopupPath.LOCATION_PERMISSION_IGNORE_BATTERY,
                LocationPermissionsManager.BatteryOptimizationSettingsOpener(manager),
                next,
                R.string.android_permissions_error_open_ignore_battery_settings_title
            )
        }
    }
}
