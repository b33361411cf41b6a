/*
 * Requests a set of runtime permissions and reports the grant for each one as a map.
 * getSynchronousResult answers without a launch when the array is empty or when every permission
 * is already granted. Otherwise createIntent builds a request intent that carries the names.
 * parseResult then pairs the names that come back with their grant codes.
 */
package app.result.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

public class RequestPermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {

  override fun createIntent(context: Context, input: Array<String>): Intent =
    buildIntent(input)

  override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> =
    when {
      // A cancelled or failed result gives an empty map, which is the same answer an empty request
      // gets.
      resultCode != Activity.RESULT_OK -> emptyMap()
      intent == null -> emptyMap()
      else -> {
        val grantResults: IntArray? = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        val permissions: Array<String>? = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        // Both arrays must be present, or the result is empty.
        if (grantResults != null && permissions != null) {
          val booleans: List<Boolean> = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
          val permissionsV: List<String> = permissions.toList()
          // zip stops at the shorter list, so unpaired names or codes are dropped, and toMap keeps
          // the last value for a repeated name. For example, [CAMERA, RECORD_AUDIO] with [GRANTED,
          // DENIED] gives {CAMERA=true, RECORD_AUDIO=false}.
          permissionsV
            .zip(booleans)
            .toMap()
        } else emptyMap()
      }
    }

  override fun getSynchronousResult(context: Context, input: Array<String>):
      SynchronousResult<Map<String, Boolean>>? = when {
    input.isEmpty() -> {
      SynchronousResult(emptyMap())
    }

    // The launch is skipped only when every permission is already granted. A single missing grant
    // returns null, so the request then runs for all of them.
    input.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
      } -> SynchronousResult(input.associateWith { true })

    else -> null
  }

  public companion object {
    private const val ACTION_REQUEST_PERMISSIONS =
      "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
    private const val EXTRA_PERMISSIONS =
      "androidx.activity.result.contract.extra.PERMISSIONS"
    private const val EXTRA_PERMISSION_GRANT_RESULTS =
      "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

    /**
     * Public so that a request intent can be built without a contract instance. It carries only
     * the permission names.
     */
    public fun buildIntent(input: Array<String>): Intent =
      Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)
  }
}
