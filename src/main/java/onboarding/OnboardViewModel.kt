package onboarding

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.preferences.WallacePreferences

/**
 * Holds whether the privacy policy and the terms are accepted; Continue is live only with both.
 * Completing stores the acceptance and that onboarding was seen, which the splash reads on the
 * next start (OnboardViewedCheck).
 */
class OnboardViewModel(private val wallacePreferences: WallacePreferences) : BaseViewModel() {
    val privacyChecked = MutableLiveData(false)
    val termsChecked = MutableLiveData(false)
    val continueEnabled = MutableLiveData(false)
    val navigation = MutableLiveData<OnboardEvent>()

    fun acceptPrivacy(accepted: Boolean) {
        privacyChecked.value = accepted
        continueEnabled.value = accepted && termsChecked.value == true
    }

    fun acceptTerms(accepted: Boolean) {
        termsChecked.value = accepted
        continueEnabled.value = accepted && privacyChecked.value == true
    }

    fun completeOnboard() {
        if (continueEnabled.value != true) return
        // commit, not apply: the next screen may start the splash's checks again at once.
        wallacePreferences.preferences.edit()
            .putBoolean(wallacePreferences.privacyPolicyKey, true)
            .putBoolean(wallacePreferences.termsAndConditionsKey, true)
            .putBoolean(wallacePreferences.onboardViewedKey, true)
            .commit()
        navigation.value = OnboardEvent.OpenCreatePin()
    }
}
