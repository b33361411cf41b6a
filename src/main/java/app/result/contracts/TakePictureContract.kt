/*
 * Starts the camera capture action, which takes no input. It returns the Bitmap found under the
 * "data" extra, or null for a non-OK result or a missing extra. It never answers early.
 */
package app.result.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore

public class TakePictureContract : ResultContract<Void?, Bitmap?>() {
  override fun createIntent(context: Context, input: Void?): Intent =
    Intent(MediaStore.ACTION_IMAGE_CAPTURE)

  override fun parseResult(resultCode: Int, intent: Intent?): Bitmap? =
    if (resultCode == Activity.RESULT_OK) {
      // With no EXTRA_OUTPUT on the request, the camera returns only a small thumbnail in this
      // extra.
      intent?.getParcelableExtra<Bitmap>("data")
    } else null

  override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Bitmap?>? =
    null
}
