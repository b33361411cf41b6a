package accounts

/** The manage-accounts screen's view model under the name the screen resolves it by. */
typealias ManageAccountViewModel = app.callbacks.ManageAccountViewModel
