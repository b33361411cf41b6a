package rewards.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.location.ClearRewardsAction
import app.logging.DistinctLiveData
import app.logging.WorkingLiveData
import app.popup2.BaseViewModel
import app.repository.RewardsRepository
import app.wallet.domain.SetRewardsProfilePictureUseCase
import com.zalnera.wallace.service.LocationUpdateControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rewards profile screen's view model, built from the rewards repository, the tracking
 * control and the profile picture use case (LocationViewModelDefinition3): the account shown,
 * the steps of the picture flow and the picture's upload.
 */
class RewardsProfileViewModel(
    val rewardsRepository: RewardsRepository,
    val locationUpdateControl: LocationUpdateControl,
    val setProfilePictureUseCase: SetRewardsProfilePictureUseCase
) : BaseViewModel() {

    /** The steps the screen's taps and permission answers lead to. */
    val events = DistinctLiveData<ProfileState>()

    /** The steps the picture's work ends in (a failed upload). */
    val mutableState = DistinctLiveData<ProfileState>()
    val state: DistinctLiveData<ProfileState> = mutableState

    /** How many picture uploads are running. */
    val working = WorkingLiveData()

    /** The user's rewards info: alias, address, referral code and picture. */
    val account = rewardsRepository.rewardsInfo

    /**
     * The camera (pictureState) and storage (accountState) permission statuses the screen reads on
     * each resume, as PermissionStatusChecker gives them (1 is granted).
     */
    var pictureState = 0
    var accountState = 0

    fun sendEvent(event: ProfileState) {
        events.value = event
    }

    /** The camera was chosen: it opens when its permission is granted, else the permission is asked. */
    fun publishPictureStatus() {
        sendEvent(if (pictureState == GRANTED) ProfileState.Visible() else ProfileState.Hidden())
    }

    /** The album was chosen: it opens when the storage permission is granted, else that is asked. */
    fun publishAccountStatus() {
        sendEvent(if (accountState == GRANTED) ProfileState.Enabled() else ProfileState.Disabled())
    }

    fun onCameraPermissionGranted() {
        pictureState = GRANTED
        publishPictureStatus()
    }

    fun onDiskPermissionGranted() {
        accountState = GRANTED
        publishAccountStatus()
    }

    /** The album's pick (null when the user backed out): loaded, shrunk and uploaded. */
    fun imageSelected(uri: Uri?) {
        if (uri == null) return
        working.launch(this) {
            OnUriSuspendLambda(this@RewardsProfileViewModel, uri, locationUpdateControl.context.contentResolver).invoke()
        }
    }

    /** The camera's picture (null when cancelled): shrunk and uploaded as an album pick is. */
    fun pictureTaken(bitmap: Bitmap?) {
        if (bitmap == null) return
        working.launch(this) {
            try {
                val array = withContext(Dispatchers.IO) {
                    ResizeBitmapSuspendLambda(bitmap, this@RewardsProfileViewModel).invoke()
                }
                val result = setProfilePictureUseCase.set(array)
                logger.debug(TAG, "set profile picture $result")
            } catch (ex: Exception) {
                logger.error(TAG, "RewardsProfileViewModel:pictureTaken", ex)
                mutableState.postValue(ProfileState.Failure(ex))
            }
        }
    }

    /** Leaves the rewards programme on this device: no address, wallet or user id is kept. */
    fun clearRewards() {
        locationUpdateControl.appExecutor.runOnMainThread(ClearRewardsAction(locationUpdateControl))
    }

    companion object {
        private const val TAG = "RewardsProfileViewModel"
        private const val GRANTED = 1
    }
}

/**
 * Decodes the picked image; null when its data isn't an image.
 */
fun loadBitmap(resolver: ContentResolver, uri: Uri): Bitmap? =
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
