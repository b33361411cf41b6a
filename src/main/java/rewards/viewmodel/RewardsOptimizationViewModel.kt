package rewards.viewmodel

import app.popup2.BaseViewModel

/**
 * The rewards optimization screen's permission list, built with no arguments
 * (AccountViewModelFactory); its state and events come with that screen.
 */
class RewardsOptimizationViewModel : BaseViewModel()
