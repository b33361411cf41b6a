/*
 * Turns a picked image URI into a profile picture. The bitmap is loaded, then cropped, scaled and
 * JPEG-encoded, both steps on the IO dispatcher. The resulting bytes go to the profile-picture use
 * case. Any exception along the way is logged with the URI and posted as ProfileState.Failure.
 */
package rewards.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnUriSuspendLambda(
    private val pendingViewModel: RewardsProfileViewModel,
    private val uri: Uri,
    private val resolver: ContentResolver,
) {
    suspend fun invoke() {
        try {
            // If the loaded value is not a Bitmap, the cast below throws and lands in the catch.
            val bitmap = withContext(Dispatchers.IO) {
                loadBitmap(resolver, uri)
            } as Bitmap

            @Suppress("BlockingMethodInNonBlockingContext")
            val array = withContext(Dispatchers.IO) {
                ResizeBitmapSuspendLambda(bitmap, pendingViewModel).invoke()
            } as ByteArray

            pendingViewModel.logger.debug("RewardsProfileViewModel", "got resized array $array, ${array.size}")
            // The result is only logged; no state is posted on this path.
            val result = pendingViewModel.setProfilePictureUseCase.setProfilePicture(array)
            pendingViewModel.logger.debug("RewardsProfileViewModel", "set profile picture $result")
        } catch (ex: Exception) {
            pendingViewModel.logger.error("RewardsProfileViewModel", "RewardsProfileViewModel:onUri for '$uri'", ex)
            pendingViewModel.mutableState.postValue(ProfileState.Failure(ex))
        }
    }
}
