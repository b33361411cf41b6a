package common

import app.popup2.BaseViewModel

/** A view model with no state, as EmptyViewModelDefinition builds it (no arguments). */
class EmptyViewModel : BaseViewModel()
