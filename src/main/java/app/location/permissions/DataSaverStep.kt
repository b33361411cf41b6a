package app.location.permissions

import com.zalnera.wallace.R
import popup.OldMultiPopup

/**
 * Second check: it runs after the battery saver check and hands over to
 * IgnoreBatteryOptimizationStep.
 */
internal class DataSaverStep(
    private val manager: LocationPermissionsManager,
    private val request: LocationPermissionsManager.PermissionLauncher,
    private val onDone: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val next =
            IgnoreBatteryOptimizationStep(manager, request, onDone)
        // Negated test: the popup appears only while data saver is on.
        if (!manager.isDataSaverEnabled()) {
            next.invoke()
        } else {
            manager.showPermissionPopup(
                OldMultiPopup.Action.LOCATION_PERMISSION_DATA_SAVER_SETTINGS,
                OpenDataSaverSettingsAction(manager),
                next,
                R.string.android_permissions_error_open_data_saver_title
            )
        }
    }
}
