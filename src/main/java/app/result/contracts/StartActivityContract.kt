/*
 * Launches a caller-built Intent unchanged and returns the raw result code and data as an
 * ActivityResult, with no parsing and no early answer.
 */
package app.result.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

public class StartActivityContract : androidx.activity.result.contract.ActivityResultContract<Intent, ActivityResult>() {
  override fun createIntent(context: Context, input: Intent): Intent = input

  override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
    ActivityResult(resultCode, intent)
}
