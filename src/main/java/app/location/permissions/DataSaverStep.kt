/*
 * Checks data saver in the same way as the power-save check. False from updateDataSaverState runs
 * IgnoreBatteryOptimizationStep directly. True shows the data-saving popup with a settings opener,
 * passing that step on as the next one.
 */
package app.location.permissions

import com.zalnera.wallace.R
import popup.OldMultiPopupAction.PopupPath

internal class DataSaverStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val next =
            IgnoreBatteryOptimizationStep(manager, request, onDone)
        if (!manager.updateDataSaverState()) {
            next.invoke()
        } else {
            manager.showPopup(
                PopupPath.LOCATION_PERMISSION_DATA_SAVING_MODE,
                LocationPermissionsManager.DataSaverSettingsOpener(manager),
                next,
                R.string.android_permissions_error_open_data_saver_title
            )
        }
    }
}
