package app.pin

import kotlinx.coroutines.CoroutineScope

class ContinueClickJob(private val viewModel: CreatePinViewModel) {
    // Clears the limited-access state and moves on to the main screen
    suspend operator fun invoke(scope: CoroutineScope) {
        // The writes run in order before navigation; if any throws, MainActivity is never reached.
        viewModel.configRepository.setPinAccessStep("")
        viewModel.configRepository.setRewardsToken("")
        viewModel.configRepository.setLastRefreshTime(-1L)
        viewModel.logger.logDebug("CreatePinViewModel", "Restored access limited")
        viewModel.events.setValue(CreatePinEvent.NavigateToMain())
    }
}
