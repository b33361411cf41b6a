package base

import app.popup2.BasePopupActivity

/**
 * A screen that observes its view model's events in observeEvents (ValidateMnemonicActivity); it
 * runs as the base's setupObservers.
 */
abstract class BaseActivity : BasePopupActivity() {
    protected open fun observeEvents() {}

    override fun setupObservers() {
        observeEvents()
    }
}
