package app.pin

import com.zalnera.wallace.data.model.presentation.PinConfigurationType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val MAX_ATTEMPTS = 4

/**
 * Clears the entered digits and posts the events that clear the circles and reset the pin.
 * In ACCESS mode, increments the failed attempts by one and moves to the next blocked step
 * once the max attempt threshold is reached; otherwise shows the retry state.
 */
internal fun PinViewModel.handleFailedAttempt() {
    // Cleaning the digits array list to start inserting new ones.
    for (i in pinDigits.indices) {
        pinDigits[i] = null
    }

    CoroutineScope(Dispatchers.Main).launch {
        eventsMutable.value = PinEvent.ClearFilledCircles()
    }

    CoroutineScope(Dispatchers.Main).launch {
        eventsMutable.value = PinEvent.ResetPin()
    }

    if (pinConfigurationType == PinConfigurationType.ACCESS && ++failedAttempts >= MAX_ATTEMPTS){
        val accessStep = configRepository.getPinAccessStep()

        val nextAccessStep = when(PinConfigurationType.values().firstOrNull { it.name == accessStep }) {
            null -> PinConfigurationType.BLOCKED_1_MINUTE
            PinConfigurationType.BLOCKED_1_MINUTE -> PinConfigurationType.BLOCKED_5_MINUTES
            PinConfigurationType.BLOCKED_5_MINUTES -> PinConfigurationType.BLOCKED_1_HOUR
            PinConfigurationType.BLOCKED_1_HOUR -> PinConfigurationType.BLOCKED_ALWAYS
            else -> null
        }

        if (nextAccessStep != null) {
            // Store the blocked date
            configRepository.setLastRefreshTime(0)
            configRepository.setPinAccessStep(nextAccessStep.toString())
            uiStateMutable.value = PinViewModel.UiState(nextAccessStep, isBlockedAccess = true)
            // The same check as at start lifts the block once its time has passed.
            checkAccessBlock()
        }
    } else {
        uiStateMutable.value = PinViewModel.UiState( uiStateMutable.value!!.type, isShowingRetry = true)
    }
}
