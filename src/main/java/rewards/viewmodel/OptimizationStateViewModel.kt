package rewards.viewmodel

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import rewards.viewmodel.RewardsOptimizationViewModel.OptimizationState

/**
 * The rewards optimization activity's state, shared with its fragment (built with no arguments,
 * ProfileViewModelFactory): the fragment posts its close there and the activity closes on it.
 */
class OptimizationStateViewModel : BaseViewModel() {
    val events = DistinctLiveData<OptimizationState>()
    val state: DistinctLiveData<OptimizationState> get() = events
}
