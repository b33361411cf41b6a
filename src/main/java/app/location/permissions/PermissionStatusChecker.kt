/*
 * Classifies one permission for an activity into a numeric status code, asking the rationale
 * checker before the grant check.
 */
package app.location.permissions

import android.app.Activity
import androidx.core.content.PermissionChecker
import rationale.PermissionRationale

internal class PermissionStatusChecker {
    // 2: a rationale should be shown, 1: already granted, 3: otherwise
    fun getPermissionStatus(activity: Activity, permission: String): Int {
        return when {
            // Because the rationale check runs first, a true answer from it returns 2 without the
            // grant check being reached.
            PermissionRationale.checker.let { PermissionRationale.requestCode; it.shouldShow(activity, permission) } -> 2
            PermissionChecker.checkSelfPermission(activity, permission) == 0 -> 1
            else -> 3
        }
    }
}
