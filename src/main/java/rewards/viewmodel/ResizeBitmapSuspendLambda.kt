/*
 * Converts a bitmap into profile-picture bytes. It center-crops to the shorter side, scales down
 * to 200x200 when that side exceeds 200, and encodes as JPEG at quality 80.
 */
package rewards.viewmodel

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

class ResizeBitmapSuspendLambda(private val bitmap: Bitmap, private val viewModel: RewardsProfileViewModel) {
    suspend fun invoke(): ByteArray {
        val dimension = minOf(bitmap.width, bitmap.height)
        // For a 300x500 input the dimension is 300 and the crop starts at (0, 100). A square input
        // is reused without copying.
        val cropped =
            if (dimension == bitmap.width && dimension == bitmap.height) bitmap
            else Bitmap.createBitmap(
                bitmap,
                (bitmap.width - dimension) / 2,
                (bitmap.height - dimension) / 2,
                dimension, dimension
            )

        // Smaller crops keep their size and are never scaled up, so a 150x150 crop stays 150x150.
        val resized = if (dimension > 200) {
            Bitmap.createScaledBitmap(cropped, 200, 200, true)
        } else cropped

        viewModel.logger.debug("RewardsProfileViewModel", "Resized input ${bitmap.width}x${bitmap.height} to ${resized.width}x${resized.height}")
        return ByteArrayOutputStream()
            .apply {
                resized.compress(
                    Bitmap.CompressFormat.JPEG, 80,
                    this
                )
            }
            .also { it.close() }
            .toByteArray()
    }
}
