/*
 * Runs a fixed chain of checks: ad id, notification permission, power saving, data saver, battery
 * optimization, GPS, foreground location, background location, then activity recognition, ending
 * in the caller's onDone. Each ensure step first reads the current state through its update method
 * and continues at once when the state is already satisfied. Otherwise it shows a popup, and a
 * PopupResultHandler runs the step's grantedCheck. Each grantedCheck either asks for runtime
 * permissions through PermissionLauncher, whose result object resumes the chain, or starts a
 * system settings screen. The update methods also write what they find into the shared
 * LocationErrorNotifier state, and checkAllRequirements reruns them with no UI at all.
 */
package app.location.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.location.LocationErrorNotifier
import app.logging.RemoteLog
import app.popup2.PopupManager
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import androidx.core.content.PermissionChecker
import popup.OldMultiPopupAction.PopupPath
import permissions.PermissionResultCallback
import rationale.PermissionRationale

/**
 * Takes care of location-related permissions and all UI that is inherent to asking them: that is, popups and errors.
 */
@Suppress("DEPRECATION")
class LocationPermissionsManager(
    private val context: Context,
    private val state: LocationErrorNotifier,
) {
    /**
     * Set by requestPermissions, or by a screen that runs a single step (the onboarding's location
     * row); showPopup and the error popup in PopupResultHandler throw if used before that.
     */
    lateinit var popupManager: PopupManager
    private val logger = RemoteLog()
    /**
     * Fetched once, at construction, and shared by the power saving and battery optimization
     * checks.
     */
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * True when at least one permission in the list is not yet granted and the rationale checker
     * says to show it; granted permissions are skipped, and an empty list gives false.
     */
    private fun shouldShowRationale(launcher: PermissionLauncher, permissions: List<String>): Boolean {
        return permissions.any { permission ->
            if (PermissionChecker.checkSelfPermission(context, permission) == 0) return@any false
            PermissionRationale.checker.let { PermissionRationale.requestCode; it.shouldShow(launcher.fragment.requireActivity(), permission) }
        }
    }

    /**
     * Public entry to the whole chain; every popup shown during it is hosted by the given fragment
     * manager, and onDone runs only when the activity recognition step continues.
     */
    fun requestPermissions(fragmentManager: FragmentManager, launcher: PermissionLauncher, onDone: () -> Unit) {
        // A new PopupManager is built on every call and replaces the previous one.
        popupManager = PopupManager("LocationPermissionsManager", fragmentManager)
        ensureAdIdEnabled(launcher) {
            // Only built here, not run, so the power, data, battery, GPS and permission steps
            // start only after the notification step calls it.
            val readyProvider = {
                ensurePowerSettingsFinished(launcher) {
                    ensureGpsSettingsFinished(launcher) {
                        ensureForegroundLocation(launcher) {
                            ensureBackgroundLocation(launcher) {
                                ensureActivityRecognition(launcher, onDone)
                            }
                        }
                    }
                }
            }
            ensureNotificationsPermissions(launcher, readyProvider)
        }
    }

    /**
     * Below SDK 33 the notification permission list is empty, so the check counts as granted and
     * onDone runs without any popup.
     */
    private fun ensureNotificationsPermissions(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (updateNotificationState()) {
            onDone()
        } else {
            // The popup's check starts the permission request and returns true, so the chain
            // resumes from the permission result rather than from the popup; if a rationale is
            // due, app settings open instead and their success is returned.
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_NOTIFICATION,
                grantedCheck = { NotificationPermissionRequest(this, launcher, onDone).invoke() },
                onGranted = onDone,
                errorCode = R.string.android_permissions_error_generic_title
            )
        }
    }

    /**
     * Only reads the stored ad id flag, so this step refreshes nothing before deciding.
     */
    private fun ensureAdIdEnabled(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (hasAdId()) {
            onDone()
        } else {
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_ADID,
                grantedCheck = { AdIdSettingsOpener(this, launcher).invoke() },
                onGranted = onDone,
                errorCode = R.string.android_permissions_error_open_ad_id_title
            )
        }
    }

    /**
     * Both coarse and fine location must be granted for this step to pass.
     */
    internal fun ensureForegroundLocation(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (updateForegroundLocationState()) {
            onDone()
        } else {
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_FOREGROUND_LOCATION,
                grantedCheck = { ForegroundLocationPermissionRequest(this, launcher, onDone).invoke() },
                onGranted = onDone,
                errorCode = R.string.android_permissions_error_generic_title
            )
        }
    }

    /**
     * Below SDK 29 the background list is empty, so the step counts as granted and onDone runs
     * without a popup.
     */
    fun ensureBackgroundLocation(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (updateBackgroundLocationState()) {
            onDone()
        } else {
            // Unlike the other permission steps, nothing checks for a rationale before asking; a
            // denial leads to app settings instead.
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_BACKGROUND_LOCATION,
                grantedCheck = { BackgroundLocationPermissionRequest(launcher, onDone, this).invoke() },
                onGranted = onDone,
                errorCode = R.string.android_permissions_error_generic_title
            )
        }
    }

    /**
     * Below SDK 29 there is no activity recognition permission to ask, so this step passes at
     * once.
     */
    private fun ensureActivityRecognition(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (updateActivityPermissionState()) {
            onDone()
        } else {
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_ACTIVITY_RECOGNITION,
                grantedCheck = { ActivityPermissionRequest(this, launcher, onDone).invoke() },
                onGranted = onDone,
                errorCode = R.string.android_permissions_error_activity_recognition_body
            )
        }
    }

    /**
     * The test is inverted: a true state means power saving is on, which is the problem, so the
     * popup shows only then. Both paths go on to the data saver step.
     */
    private fun ensurePowerSettingsFinished(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (!updatePowerSaveState()) {
            ensureDataSettingsFinished(launcher, onDone)
        } else {
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_POWER_SAVING_MODE,
                grantedCheck = { BatterySaverSettingsOpener(this).invoke() },
                onGranted = { ensureDataSettingsFinished(launcher, onDone) },
                errorCode = R.string.android_permissions_error_open_power_save_message
            )
        }
    }

    /**
     * Same inverted test for data saver; both paths lead to the battery optimization step, which
     * is the one that finally calls onDone.
     */
    private fun ensureDataSettingsFinished(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (!updateDataSaverState()) {
            ensureBatterySettingsFinished(launcher, onDone)
        } else {
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_DATA_SAVING_MODE,
                grantedCheck = { DataSaverSettingsOpener(this).invoke() },
                onGranted = { ensureBatterySettingsFinished(launcher, onDone) },
                errorCode = R.string.android_permissions_error_open_data_saver_message
            )
        }
    }

    /**
     * Passes when the app is exempt from battery optimization, which is when the update method
     * returns true.
     */
    private fun ensureBatterySettingsFinished(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (updateBatteryOptimizationState()) {
            onDone()
        } else {
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_IGNORE_BATTERY,
                grantedCheck = { BatteryOptimizationSettingsOpener(this).invoke() },
                onGranted = { onDone() },
                errorCode = R.string.android_permissions_error_open_battery_optimize_body
            )
        }
    }

    /**
     * Devices without GPS hardware pass here, because isGpsEnabled reports true for them.
     */
    private fun ensureGpsSettingsFinished(launcher: PermissionLauncher, onDone: () -> Unit) {
        if (updateGpsState()) {
            onDone()
        } else {
            showPopup(
                path = PopupPath.LOCATION_PERMISSION_GPS_ENABLED,
                grantedCheck = { LocationSourceSettingsOpener(this).invoke() },
                onGranted = onDone,
                errorCode = R.string.android_permissions_error_open_satellite_body
            )
        }
    }

    /**
     * Grant means every notification permission is granted, which is true for an empty list; the
     * result is stored before being returned.
     */
    private fun updateNotificationState(): Boolean {
        var granted = notificationPermissions.all { permission ->
            PermissionChecker.checkSelfPermission(context, permission) == 0
        }
        val state = state.state
        // The flag is set under the state's lock, and a snapshot is taken only if the flag
        // changed. publishStatus runs after the lock is released, so a repeated check with the
        // same value publishes nothing.
        synchronized(state) {
            val changed = state.notificationPostingAllowed != granted
            state.notificationPostingAllowed = granted
            if (changed) state.snapshot() else null
        }?.let { status -> this.state.publishStatus(status) }
        return granted
    }

    /**
     * True only when both location permissions are granted; storing goes through the notifier's
     * setter, not through the lock pattern used elsewhere.
     */
    internal fun updateForegroundLocationState(): Boolean {
        val granted = foregroundPermissions.all { permission ->
            PermissionChecker.checkSelfPermission(context, permission) == 0
        }
        state.setLocationForegroundAllowed(granted)
        return granted
    }

    internal fun updateBackgroundLocationState(): Boolean {
        // With an empty list on older SDKs, this is true without querying anything.
        val granted = if (backgroundPermissions.isEmpty()) true else backgroundPermissions.all { permission ->
            PermissionChecker.checkSelfPermission(context, permission) == 0
        }
        state.setLocationBackgroundAllowed(granted)
        return granted
    }

    internal fun updateActivityPermissionState(): Boolean {
        val granted = if (activityPermissions.isEmpty()) true else activityPermissions.all { permission ->
            PermissionChecker.checkSelfPermission(context, permission) == 0
        }
        val state = state.state
        // Same pattern as the notification flag: change under the lock, publish outside it and
        // only on change.
        synchronized(state) {
            val changed = state.activityAllowed != granted
            state.activityAllowed = granted
            if (changed) state.snapshot() else null
        }?.let { status -> this.state.publishStatus(status) }
        return granted
    }

    internal fun updateGpsState(): Boolean {
        val enabled = settingsHelper.isGpsEnabled(context)
        state.setGpsEnabled(enabled)
        return enabled
    }

    internal fun updateBatteryOptimizationState(): Boolean {
        // The stored flag is the inverse of the return value. Example: if the app is not exempt,
        // ignoring is false and disabled is true, so optimizingBattery becomes true and the method
        // returns false.
        val ignoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val disabled = !ignoring
        val state = state.state
        synchronized(state) {
            val changed = state.optimizingBattery != disabled
            state.optimizingBattery = disabled
            if (changed) state.snapshot() else null
        }?.let { status -> this.state.publishStatus(status) }
        return ignoring
    }

    internal fun updateDataSaverState(): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts as active only on a metered network with background restriction enabled; on an
        // unmetered network this is false even when the restriction is on.
        val active = connectivity.isActiveNetworkMetered &&
            connectivity.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        val state = state.state
        synchronized(state) {
            val changed = state.dataSaverOn != active
            state.dataSaverOn = active
            if (changed) state.snapshot() else null
        }?.let { status -> this.state.publishStatus(status) }
        // True here is the problem case, as the data saver step and checkAllRequirements both
        // treat it.
        return active
    }

    internal fun updatePowerSaveState(): Boolean {
        // True means power saving mode is on, which the callers treat as a problem.
        val enabled = powerManager.isPowerSaveMode
        val state = state.state
        synchronized(state) {
            val changed = state.batterySaverOn != enabled
            state.batterySaverOn = enabled
            if (changed) state.snapshot() else null
        }?.let { status -> this.state.publishStatus(status) }
        return enabled
    }

    /**
     * A read under the lock only: unlike the update methods, it changes and publishes nothing.
     */
    internal fun hasAdId(): Boolean {
        val state = state.state
        return synchronized(state) {
            state.adIdAvailable
        }
    }

    /**
     * Returns true when at least one problem was found. Every check runs without short-circuiting
     * so all state flags are refreshed and each problem is logged. The ad id check runs only when
     * checkAdId is true.
     */
    // The rewards logs screen asks whether anything is missing under this name.
    fun isMissingPermissions(checkAdId: Boolean) = checkAllRequirements(checkAdId)

    /**
     * Checks run in the same order as the popup chain. Power saving and data saver count as
     * problems when their update returns true; every other check counts as a problem when it
     * returns false.
     */
    fun checkAllRequirements(checkAdId: Boolean): Boolean {
        var errorFound = false
        if (checkAdId && !hasAdId()) {
            logger.logInfo("LocationPermissionsManager", "No adid")
            errorFound = true
        }
        if (!updateNotificationState()) {
            logger.logInfo("LocationPermissionsManager", "Posting notifications is disallowed, user won't have visibility on us")
            errorFound = true
        }
        if (updatePowerSaveState()) {
            logger.logInfo("LocationPermissionsManager", "Power saving mode is active, we don't want that")
            errorFound = true
        }
        if (updateDataSaverState()) {
            logger.logInfo("LocationPermissionsManager", "Data saving mode is active, we don't want that")
            errorFound = true
        }
        if (!updateBatteryOptimizationState()) {
            logger.logInfo("LocationPermissionsManager", "We are constrained by battery optimizations, we don't want that")
            errorFound = true
        }
        if (!updateGpsState()) {
            logger.logInfo("LocationPermissionsManager", "GPS disabled, that's problematic")
            errorFound = true
        }
        if (!updateForegroundLocationState()) {
            logger.logInfo("LocationPermissionsManager", "Location permissions not granted, that's problematic")
            errorFound = true
        }
        if (!updateBackgroundLocationState()) {
            logger.logInfo("LocationPermissionsManager", "Background Location permissions not granted, that's problematic")
            errorFound = true
        }
        if (!updateActivityPermissionState()) {
            logger.logInfo("LocationPermissionsManager", "Activity permissions not granted, that's problematic")
            errorFound = true
        }
        return errorFound
    }

    internal fun showPopup(
        path: PopupPath,
        grantedCheck: () -> Boolean,
        onGranted: () -> Unit,
        errorCode: Int
    ) {
        // The third argument is null here, whereas the error popup passes a Bundle there carrying
        // its message id.
        popupManager.showPopup(
            path,
            PopupResultHandler(grantedCheck, this, onGranted, errorCode),
            null
        )
    }

    /**
     * Sends the user to app settings when a rationale is due and returns whether they opened;
     * otherwise it launches the request and returns true, so no error popup follows.
     */
    private class NotificationPermissionRequest(
        private val manager: LocationPermissionsManager,
        private val launcher: PermissionLauncher,
        private val onGranted: () -> Unit
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            val permissions = notificationPermissions
            return if (manager.shouldShowRationale(launcher, permissions)) {
                openAppSettings(manager, launcher)
            } else {
                // The result object continues the chain only on a grant; a denial is logged, and
                // nothing here resumes the chain.
                launcher.launch(permissions.toTypedArray(), NotificationPermissionResult(onGranted, manager))
                true
            }
        }
    }

    private class NotificationPermissionResult(
        private val onGranted: () -> Unit,
        private val manager: LocationPermissionsManager
    ) : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (granted) {
                onGranted()
            } else {
                manager.logger.logInfo("LocationPermissionsManager", "User rejected some of $notificationPermissions")
            }
        }
    }

    /**
     * Same shape as the notification request, applied to coarse and fine location.
     */
    private class ForegroundLocationPermissionRequest(
        private val manager: LocationPermissionsManager,
        private val launcher: PermissionLauncher,
        private val onGranted: () -> Unit
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            val permissions = foregroundPermissions
            return if (manager.shouldShowRationale(launcher, permissions)) {
                openAppSettings(manager, launcher)
            } else {
                // Whether the permission was granted reaches the result object, which calls
                // onGranted only on a grant.
                launcher.launch(permissions.toTypedArray(), ForegroundLocationPermissionResult(onGranted, manager))
                true
            }
        }
    }

    private class ForegroundLocationPermissionResult(
        private val onGranted: () -> Unit,
        private val manager: LocationPermissionsManager
    ) : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (granted) {
                onGranted()
            } else {
                manager.logger.logDebug("LocationPermissionsManager", "User rejected some of $foregroundPermissions")
            }
        }
    }

    /**
     * Always launches the request and always returns true, with no rationale check first.
     */
    private class BackgroundLocationPermissionRequest(
        private val launcher: PermissionLauncher,
        private val onGranted: () -> Unit,
        private val manager: LocationPermissionsManager
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            val permissions = backgroundPermissions
            launcher.launch(permissions.toTypedArray(), BackgroundLocationPermissionResult(onGranted, manager, launcher))
            return true
        }
    }

    private class BackgroundLocationPermissionResult(
        private val onGranted: () -> Unit,
        private val manager: LocationPermissionsManager,
        private val launcher: PermissionLauncher
    ) : (Boolean) -> Unit {
        /**
         * A grant continues the chain; a denial is logged and then opens this app's settings,
         * where the permission can still be granted.
         */
        override fun invoke(granted: Boolean) {
            if (granted) {
                onGranted()
            } else {
                manager.logger.logDebug("LocationPermissionsManager", "User rejected some of $backgroundPermissions")
                openAppSettings(manager, launcher)
            }
        }
    }

    /**
     * Same shape as the foreground request, applied to activity recognition.
     */
    internal class ActivityPermissionRequest(
        private val manager: LocationPermissionsManager,
        private val launcher: PermissionLauncher,
        private val onGranted: () -> Unit
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            val permissions = activityPermissions
            return if (manager.shouldShowRationale(launcher, permissions)) {
                openAppSettings(manager, launcher)
            } else {
                launcher.launch(permissions.toTypedArray(), ActivityPermissionResult(onGranted, manager))
                true
            }
        }
    }

    private class ActivityPermissionResult(
        private val onGranted: () -> Unit,
        private val manager: LocationPermissionsManager
    ) : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (granted) {
                onGranted()
            } else {
                manager.logger.logInfo("LocationPermissionsManager", "User rejected some of $activityPermissions")
            }
        }
    }

    /**
     * Returns true once the location source settings screen has started. If startActivity throws,
     * the error is logged and false is returned, which makes PopupResultHandler show the error
     * popup.
     */
    internal class LocationSourceSettingsOpener(
        private val manager: LocationPermissionsManager
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return try {
                manager.context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                // Set only after startActivity returned without throwing.
                manager.state.setIgnoringBackgroundTransition(true)
                true
            } catch (e: Exception) {
                manager.logger.logError("LocationPermissionsManager", "Failed gps enabled settings", e)
                false
            }
        }
    }

    /**
     * Same pattern as LocationSourceSettingsOpener, for the battery optimization exemption list.
     */
    internal class BatteryOptimizationSettingsOpener(
        private val manager: LocationPermissionsManager
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return try {
                manager.context.startActivity(
                    Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                )
                manager.state.setIgnoringBackgroundTransition(true)
                true
            } catch (e: Exception) {
                manager.logger.logError("LocationPermissionsManager", "Failed ignore battery optimization settings", e)
                false
            }
        }
    }

    /**
     * Same pattern as LocationSourceSettingsOpener, but a failure is logged as a warning, not an
     * error.
     */
    internal class DataSaverSettingsOpener(
        private val manager: LocationPermissionsManager
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return try {
                manager.context.startActivity(Intent("android.settings.DATA_SAVER_SETTINGS"))
                manager.state.setIgnoringBackgroundTransition(true)
                true
            } catch (e: Exception) {
                manager.logger.logWarning("LocationPermissionsManager", "Failed data saver settings", e)
                false
            }
        }
    }

    /**
     * Same pattern as LocationSourceSettingsOpener, for battery saver settings.
     */
    internal class BatterySaverSettingsOpener(
        private val manager: LocationPermissionsManager
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return try {
                manager.context.startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
                manager.state.setIgnoringBackgroundTransition(true)
                true
            } catch (e: Exception) {
                manager.logger.logError("LocationPermissionsManager", "Failed battery save settings", e)
                false
            }
        }
    }

    /**
     * Unlike the other settings openers, this starts the screen from the fragment's activity
     * rather than from the manager's context.
     */
    private class AdIdSettingsOpener(
        private val manager: LocationPermissionsManager,
        private val launcher: PermissionLauncher
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return try {
                launcher.fragment.requireActivity().startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                manager.state.setIgnoringBackgroundTransition(true)
                true
            } catch (e: Exception) {
                manager.logger.logError("LocationPermissionsManager", "Failed to open adId settings", e)
                false
            }
        }
    }

    /**
     * Listener for one step's popup, holding that step's check, continuation and error message id.
     */
    private class PopupResultHandler(
        private val grantedCheck: () -> Boolean,
        private val manager: LocationPermissionsManager,
        private val onGranted: () -> Unit,
        private val errorCode: Int
    ) : OldMultiPopup.PopupListener {
        override fun onPopupAction(action: OldMultiPopup.Action, data: Bundle?, path: PopupPath) {
            // Only the enum position matters. Position 0 runs the step's check, position 1
            // continues the chain without checking, and any other position just logs that the user
            // left.
            val actionCode = action.ordinal
            when {
                // A failed check shows the error popup. A successful one does nothing more here,
                // so what the check started, such as a permission result, decides whether the
                // chain goes on.
                actionCode == 0 -> if (!grantedCheck()) {
                    val intent = manager.popupManager
                    val errorPath = PopupPath.LOCATION_PERMISSION_EXCEPTION
                    val callback = PopupDoneCallback(onGranted)
                    val args = Bundle()
                    // errorCode is a string resource id, for example
                    // android_permissions_error_open_satellite_body for the GPS step.
                    args.putInt("location_permission_error_arg", errorCode)
                    // The error popup's callback runs onGranted on any action, so the chain goes
                    // past a step whose check failed. Example: the GPS settings fail to open, the
                    // error popup appears, and closing it moves on to the foreground location
                    // step.
                    intent.showPopup(errorPath, callback, args)
                }
                actionCode == 1 -> onGranted()
                else -> manager.logger.logInfo("LocationPermissionsManager", "User interrupted popup chain")
            }
        }

        private class PopupDoneCallback(
            private val callback: () -> Unit
        ) : OldMultiPopup.PopupListener {
            /**
             * Ignores which action was taken: every action runs the callback.
             */
            override fun onPopupAction(action: OldMultiPopup.Action, data: Bundle?, path: PopupPath) {
                callback()
            }
        }
    }

    private class LocationSettingsHelper {
        fun isGpsEnabled(context: Context): Boolean {
            // A device without the GPS feature counts as enabled; otherwise the GPS provider
            // itself must be enabled.
            return !context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) ||
                (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        fun createAppSettingsIntent(context: Context): Intent {
            return Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                addCategory(Intent.CATEGORY_DEFAULT)
                // The package URI picks out this app's own details page in system settings.
                data = Uri.parse("package:${context.packageName}")
            }
        }
    }

    companion object {
        /**
         * Each list is a getter, so its SDK check runs again on every access.
         */
        private val notificationPermissions get() = if (Build.VERSION.SDK_INT >= 33) listOf("android.permission.POST_NOTIFICATIONS") else emptyList()
        private val foregroundPermissions get() = listOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        /**
         * On SDKs below 29 these two lists are empty, which makes the background and activity
         * checks pass at once.
         */
        private val backgroundPermissions get() = if (Build.VERSION.SDK_INT >= 29) listOf("android.permission.ACCESS_BACKGROUND_LOCATION") else emptyList()
        private val activityPermissions get() = if (Build.VERSION.SDK_INT >= 29) listOf("android.permission.ACTIVITY_RECOGNITION") else emptyList()
        /**
         * One shared helper serves every manager instance.
         */
        private val settingsHelper = LocationSettingsHelper()

        /** This app's settings screen, where a permission denied for good can still be granted. */
        fun appSettingsIntent(context: Context): Intent = settingsHelper.createAppSettingsIntent(context)

        /**
         * Shared fallback for the permission requests. It starts this app's settings from the
         * fragment's activity and returns true, or logs the error and returns false.
         */
        private fun openAppSettings(manager: LocationPermissionsManager, launcher: PermissionLauncher): Boolean {
            return try {
                launcher.fragment.requireActivity().startActivity(settingsHelper.createAppSettingsIntent(launcher.fragment.requireContext()))
                manager.state.setIgnoringBackgroundTransition(true)
                true
            } catch (e: Exception) {
                manager.logger.logError("LocationPermissionsManager", "Failed to open settings", e)
                false
            }
        }
    }

    /**
     * With the no-argument constructor, launcher and fragment must both be set before launch or
     * any rationale check, or the lateinit access throws.
     */
    class PermissionLauncher() {
        /**
         * Holds the callback of the latest launch; a second launch before the first answer arrives
         * replaces it.
         */
        var resultCallback: ((Boolean) -> Unit)? = null
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        lateinit var fragment: Fragment

        /**
         * Registers the request on the fragment, which must still be being created; the answer
         * goes to the pending callback, granted only when every permission asked for is.
         */
        constructor(fragment: Fragment) : this() {
            this.fragment = fragment
            launcher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 0))
        }

        fun launch(permissions: Array<String>, callback: (Boolean) -> Unit) {
            resultCallback = callback
            // The request is launched with no options.
            launcher.launch(permissions, null)
        }
    }
}
