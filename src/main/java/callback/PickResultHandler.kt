package callback

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultCallback
import com.zalnera.wallace.presentation.rewards.RewardsProfileActivity

/**
 * The rewards profile's camera answer: the picture taken (null when cancelled) goes to the
 * profile's upload.
 */
class PickResultHandler(private val activity: RewardsProfileActivity) : ActivityResultCallback<Bitmap?> {
    override fun onActivityResult(result: Bitmap?) {
        activity.viewModel.pictureTaken(result)
    }
}
