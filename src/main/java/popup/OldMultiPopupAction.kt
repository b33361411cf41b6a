/*
 * A ViewModel that one popup and its caller share: events holds the popup's PopupPath, effect
 * carries PopupEffect outcomes and actions carries PopupEvent taps. PopupPath is Parcelable and is
 * written and read back by constant name, so it can be placed in a Parcel such as a Bundle.
 */
package popup

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * events starts as the given type and results starts true; effect has no initial value.
 */
class OldMultiPopupAction(type: PopupPath) : ViewModel() {

    val events = MutableLiveData<PopupPath>()
    val results = MutableLiveData<Boolean>()
    val effect = MutableLiveData<PopupEffect>()
    // The button taps OldMultiPopup posts and handles once each.
    val actions = MutableLiveData<PopupEvent>()

    init {
        events.value = type
        results.value = true
    }

    /**
     * Parcelled by name rather than by ordinal, so reordering the constants does not change what a
     * parcel reads back.
     */
    enum class PopupPath : Parcelable {
        ALREADY_MNEMONIC_IMPORTED_ERROR_TYPE,
        CONFIRM_DELETE_WALLET_TYPE,
        CONFIRM_DELETE_REWARDS_TYPE,
        NOT_EXIST_MNEMONIC_IN_APP_RESTORE_PIN_TYPE,
        SEND_LOAD_DATA_SOMETHING_WRONG_TYPE,
        IMPORTED_ACCOUNT_SUCCESS_TYPE,
        TRANSAK_COMPLETED_BUY_CRYPTO_TYPE,
        TRANSAK_PROCESSING_BUY_CRYPTO_TYPE,
        ONBOARDING_CREATE_NEW_USER,
        ONBOARDING_RESTORE_EXISTING_USER,
        LOCATION_PERMISSION_EXCEPTION,
        LOCATION_PERMISSION_POWER_SAVING_MODE,
        LOCATION_PERMISSION_DATA_SAVING_MODE,
        LOCATION_PERMISSION_IGNORE_BATTERY,
        LOCATION_PERMISSION_FOREGROUND_LOCATION,
        LOCATION_PERMISSION_BACKGROUND_LOCATION,
        LOCATION_PERMISSION_ACTIVITY_RECOGNITION,
        LOCATION_PERMISSION_GPS_ENABLED,
        LOCATION_PERMISSION_NOTIFICATION,
        LOCATION_PERMISSION_ADID,
        UPDATE_RECOMMENDED_TYPE,
        UPDATE_MANDATORY_TYPE,
        GENERIC_EXCEPTION,
        TRANSAK_TIMEOUT_TYPE,
        FAILED_HISTORY_CLAIM,
        SELECT_CAMERA_OR_ALBUM,
        CANNOT_DELETE_OWNER_REWARD_WALLET_TYPE,
        REWARDS_SHOW_TIER,
        // Only the screens' listeners name these; OldMultiPopup has no texts for them.
        ROBOT_DSP,
        REWARDS_FEATURE_INTRODUCTION,
        ESTIMATE_NOT_SENDABLE_ALERT_ACTION;

        /**
         * 0 means no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<PopupPath> {
            /**
             * A null string fails at !!, and a name with no matching constant makes valueOf throw
             * IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            /**
             * Returns an all-null array of the requested size for Parcel to fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<PopupPath>(size)
        }

    }

}
