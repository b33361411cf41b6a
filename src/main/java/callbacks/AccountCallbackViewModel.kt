package callbacks

/** The manage-accounts screen's view model under the name AppModules2 binds it by. */
typealias AccountCallbackViewModel = app.callbacks.ManageAccountViewModel
