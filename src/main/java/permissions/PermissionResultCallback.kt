package permissions

import androidx.activity.result.ActivityResultCallback
import app.location.permissions.LocationPermissionsManager

/**
 * The result of the permission chain's system dialog: hands whether every permission asked for
 * was granted to the callback the chain left on its launcher, so the chain goes on after the
 * dialog. (The kind is the merged callback's case; the permission result is the one registered.)
 */
class PermissionResultCallback(
    private val launcher: LocationPermissionsManager.PermissionLauncher,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        launcher.resultCallback?.invoke(result.isNotEmpty() && result.values.all { it })
    }
}
