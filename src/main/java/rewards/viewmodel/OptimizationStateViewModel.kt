package rewards.viewmodel

import app.popup2.BaseViewModel

/**
 * The rewards optimization activity's shared state, built with no arguments
 * (ProfileViewModelFactory); its state and events come with that screen.
 */
class OptimizationStateViewModel : BaseViewModel()
