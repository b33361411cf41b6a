package base

import app.popup2.BasePopupActivity

/**
 * A screen that observes its view model's events in observeEvents (ValidateMnemonicActivity); it
 * runs as the base's setupObservers.
 */
abstract class BaseActivity : BasePopupActivity() {
    protected open fun observeEvents() {}

    // The result a screen opened from ValidateMnemonicActivity hands back: RESULT_OK with the
    // outcome under KEY_RESULT; SUCCESS closes the screen.
    object PopupCode {
        const val CALLBACK = android.app.Activity.RESULT_OK
    }

    object PopupBundlesKeys {
        const val KEY_RESULT = "popup_result"
    }

    object PopupResultCode {
        const val SUCCESS = 1
    }

    override fun setupObservers() {
        observeEvents()
    }
}
