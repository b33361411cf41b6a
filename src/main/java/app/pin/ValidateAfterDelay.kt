package app.pin

import com.zalnera.wallace.data.model.presentation.PinConfigurationType

import kotlinx.coroutines.delay

/**
 * Waits briefly, then switches the UI to the validation state and clears the filled circles.
 */
internal suspend fun PinViewModel.validateAfterDelay() {
    delay(200)
    uiStateMutable.value = PinViewModel.UiState(PinConfigurationType.VALIDATE)
    eventsMutable.value = PinEvent.ClearFilledCircles()
}
