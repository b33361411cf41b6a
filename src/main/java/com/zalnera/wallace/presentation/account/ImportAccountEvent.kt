package com.zalnera.wallace.presentation.account

import core.base.BaseFlagHolder

/**
 * Events of the import-account screen: the continue step (onContinueButtonClick) posts the first
 * two, the screen posts PopupClosed when the popup that follows is closed. ProfileTracker handles
 * them.
 */
sealed class ImportAccountEvent : BaseFlagHolder() {
    class AccountAlreadyImported : ImportAccountEvent()
    class ImportSucceeded : ImportAccountEvent()
    class PopupClosed : ImportAccountEvent()
}

/** The import-account view model under the name the continue step extends it by. */
typealias ImportAccountViewModel = app.callbacks.DetailViewModel
