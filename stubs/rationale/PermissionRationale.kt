// androidx.core's permission-rationale check in the shape of the obfuscated build the permission
// code was written against (checker.shouldShow, and a requestCode read for nothing), handed on to
// ActivityCompat.shouldShowRequestPermissionRationale.
package rationale

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionRationale {
    const val requestCode = 0

    val checker = Checker()

    class Checker {
        fun shouldShow(activity: Activity, permission: String): Boolean =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
