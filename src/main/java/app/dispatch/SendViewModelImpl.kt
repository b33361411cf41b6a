package app.dispatch

import app.popup2.BaseViewModel

/**
 * The scan-QR screen's view model, built with no arguments (SimpleViewModelDefinition); the
 * screen's own members come with that screen.
 */
class SendViewModelImpl : BaseViewModel()
