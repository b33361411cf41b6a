package com.zalnera.wallace.presentation.rewards

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch.ResultDispatcher
import app.popup2.BasePopupActivity
import app.rewards.heatmap.CallbackDispatcher
import app.tasks.MultiCallback
import app.ui.binding.RewardsProfileBinding
import callback.PickResultHandler
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import extensions.setOnSafeClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.location.permissions.LocationPermissionsManager
import app.location.permissions.PermissionStatusChecker
import popup.OldMultiPopupAction
import app.logging.Analytics
import app.logging.AndroidUtils
import rewards.viewmodel.ProfileState
import rewards.viewmodel.RewardsProfileViewModel

/**
 * Activity for managing the user's rewards profile picture and referral code.
 *
 * It requests the camera and storage permissions, lets the user pick an image
 * from storage or take a picture, and shows popups for the user's choices.
 *
 * The screen's state is kept by the ViewModel, including the permission statuses.
 *
 * Permissions required:
 * - Storage (to select images)
 * - Camera (to take photos)
 */
class RewardsProfileActivity : BasePopupActivity(), OldMultiPopup.PopupListener {
    lateinit var binding: RewardsProfileBinding

    /**
     * Lazy initialized ViewModel for this Activity.
     */
    val viewModel: RewardsProfileViewModel by viewModel()
    /**
     * Created on first use, which is the first onResume.
     */
    private val permissionChecker by lazy { PermissionStatusChecker() }
    private val logTag = "RewardsProfileActivity"

    /**
     * Launcher for selecting an image from storage.
     * Registers the callback to handle image URI selection.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        // OpenDocument yields a null Uri when the user backs out of the picker; it is passed to
        // imageSelected unchanged.
        viewModel.imageSelected(it)
    }

    /**
     * Launcher for taking a picture with the camera.
     * Used for immediate photo capture.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview(), PickResultHandler(this))

    /**
     * Launcher for requesting camera permissions.
     * Requests the CAMERA permission from the user.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackDispatcher(this, 0) as ActivityResultCallback<Boolean>)

    /**
     * Launcher for requesting storage permissions.
     * Requests the necessary storage permission based on Android version.
     */
    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MultiCallback(this, 0) as ActivityResultCallback<Boolean>)

    override val screenName: String get() = logTag

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        // Events and state map each ProfileState to the same action, except Idle: an event reports
        // status before closing, while a state value only finishes.
        viewModel.events.observe(this, ::handleViewState)
        viewModel.account.observe(this, CallbackDispatcher(this, 9))
        // The change button waits while a picture is being uploaded.
        viewModel.working.observe(this, ResultDispatcher(this, 9))

        // Handle the events sent by the ViewModel
        observeLiveData(viewModel.state) { event ->
            when (event) {
                is ProfileState.Idle -> finish()
                is ProfileState.Loading -> handleAvatarLoading()
                is ProfileState.Hidden -> requestCameraPermission()
                is ProfileState.Disabled -> requestStoragePermission()
                is ProfileState.Enabled -> openImageSelector()
                is ProfileState.Visible -> takePictureLauncher.launch(null)
                is ProfileState.Failure -> handleError(event.throwable, null)
            }
            true
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()

        // Setting the click listener functions on the views
        binding.btnChangePicture.setOnSafeClickListener {
            Analytics.logEvent("REWARDS_MENU_CHANGE_IMAGE", null)
            // Loading is handled by either observer by showing the camera-or-album popup, so this
            // click only starts that flow.
            viewModel.sendEvent(ProfileState.Loading())
        }
        binding.clReferral.setOnSafeClickListener {
            Analytics.logEvent("REWARDS_MENU_COPY_REFERRAL", null)
            // An empty referral text copies an empty string instead of failing.
            AndroidUtils.copyToClipboard(this, binding.tvReferralValue.text?.toString() ?: "", getString(R.string.rewards_menu_settings_referral_code_copied))
        }

        // Set the avatar as circle
        binding.ivAvatar.clipToOutline = true
    }

    /**
     * Opens the app settings page to manually allow permissions.
     */
    fun openAppSettings() {
        try {
            // The settings intent can fail to start; any failure is only logged and the screen
            // stays open.
            startActivity(LocationPermissionsManager.appSettingsIntent(this))
        } catch (e: Exception) {
            viewModel.logger.error(screenName, "Failed to open settings", e)
        }
    }

    /**
     * Handles actions triggered by popup buttons.
     *
     * @param action The user's action (e.g., left or right button press).
     * @param bundle Additional parameters for the popup.
     * @param popupPath The path of the popup.
     */
    override fun onPopupAction(action: OldMultiPopup.Action, bundle: Bundle?, popupPath: OldMultiPopupAction.PopupPath) {
        // Only these two paths are expected here; any other path throws, so this activity must not
        // be given as listener for other popups.
        when (popupPath) {
            OldMultiPopupAction.PopupPath.SELECT_CAMERA_OR_ALBUM -> {
                // Right press publishes accountState (the storage status) and left press publishes
                // pictureState (the camera status); other actions do nothing.
                if (action == OldMultiPopup.Action.RIGHT_PRESS) {
                    viewModel.publishAccountStatus()
                } else if (action == OldMultiPopup.Action.LEFT_PRESS) {
                    viewModel.publishPictureStatus()
                }
            }

            OldMultiPopupAction.PopupPath.ROBOT_DSP -> {
                if (action == OldMultiPopup.Action.RIGHT_PRESS) {
                    // Only the right button clears rewards; any other press just dismisses.
                    viewModel.clearRewards()
                }
            }

            else -> {
                // Reaching this means a popup was shown with this activity as listener for an
                // unhandled path.
                throw IllegalStateException("Unexpected popup path")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animateExit = true
        binding = RewardsProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Connect the ViewModel with the lifecycle
        viewModel.rewardsRepository.attach(lifecycle)
    }

    /**
     * Resumes the activity and checks the current permission status, refreshing
     * the relevant permission status in the ViewModel.
     */
    override fun onResume() {
        super.onResume()
        // Rechecked on every resume so a permission granted or revoked in system settings is seen
        // on return.
        val cameraPermission = permissionChecker.getPermissionStatus(this, Manifest.permission.CAMERA)
        // From API 33, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for reading images; this
        // choice must match requestStoragePermission.
        val storagePermission = permissionChecker.getPermissionStatus(
            this,
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // pictureState carries the camera status and accountState the storage status;
        // onPopupAction relies on this pairing.
        viewModel.pictureState = cameraPermission
        viewModel.accountState = storagePermission
    }

    /** The flow's end: the screen closes, reporting OK to its caller. */
    private fun reportStatusAndCloseScreen() {
        setResult(RESULT_OK)
        finish()
    }

    private fun handleAvatarLoading() {
        showPopup(OldMultiPopupAction.PopupPath.SELECT_CAMERA_OR_ALBUM, this)
    }

    /**
     * Requests storage permission based on Android API level.
     */
    private fun requestStoragePermission() {
        // Same API 33 split as in onResume, so the permission requested is the one later checked.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        storagePermissionLauncher.launch(permission)
    }

    /**
     * Requests camera permission from the user.
     */
    private fun requestCameraPermission() {
        // The result only updates and logs the status; the popup follows only when granted.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Opens the document picker to choose an image from storage.
     */
    private fun openImageSelector() {
        val intentFilters = arrayOf("image/*")
        pickImageLauncher.launch(intentFilters)
    }

    /**
     * Handles the different states of the player's avatar, such as showing the picture
     * source popup, failures, or requesting permissions.
     *
     * @param avatarStateView The current state of the avatar to be handled.
     */
    private fun handleViewState(avatarStateView: ProfileState) {
        // Mirrors the state observer in onContentReady; a change to one mapping should be made in
        // both.
        when (avatarStateView) {
            is ProfileState.Idle -> {reportStatusAndCloseScreen()}
            is ProfileState.Loading -> {
                showPopup(OldMultiPopupAction.PopupPath.SELECT_CAMERA_OR_ALBUM, this)
            }
            is ProfileState.Hidden -> {
                requestCameraPermission()
            }
            is ProfileState.Disabled -> {
                requestStoragePermission()
            }
            is ProfileState.Enabled -> {
                openImageSelector()
            }
            is ProfileState.Visible -> {
                // TakePicturePreview takes no input, so null is passed; the result goes to
                // PickResultHandler.
                takePictureLauncher.launch(null)
            }
            is ProfileState.Failure -> {
                // Handle failure
                handleError(avatarStateView.throwable, null)
            }
        }
    }

    companion object
}
