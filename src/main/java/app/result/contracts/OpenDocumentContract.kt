/*
 * Opens the system document picker, limited to the given MIME types, and returns the chosen Uri.
 * Any result other than RESULT_OK, or a missing intent, gives null.
 */
package app.result.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

public class OpenDocumentContract : ResultContract<Array<String>, Uri?>() {
  override fun createIntent(context: Context, input: Array<String>): Intent = Intent(
    Intent.ACTION_OPEN_DOCUMENT
  ).putExtra(Intent.EXTRA_MIME_TYPES, input).setType("*/*")

  override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
    if (resultCode != Activity.RESULT_OK) null else intent?.data

  override fun getSynchronousResult(context: Context, input: Array<String>):
      SynchronousResult<Uri?>? = null
}
