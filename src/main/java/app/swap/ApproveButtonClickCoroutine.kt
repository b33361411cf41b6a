/*
 * Counts down five one-second ticks, publishing 4, 3, 2, 1, 0 to approveCountdown, then marks the
 * approve state expired.
 */
package app.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun SwapViewModel.ApproveButtonClickCoroutine(){
    var time = 4
    while (time > -1) {
        logger.logDebug("SwapViewModel", "Time remaining ${approveState.value}")
        delay(1000)
        approveCountdown.setValue(time)
        time--
    }
    // The expiry is set on the main dispatcher, after the whole countdown has finished.
    withContext(Dispatchers.Main) {
        logger.logDebug("SwapViewModel", "Cancel approve button")
        approveState.setValue(SwapViewModel.ApproveStatus.TIME_EXPIRED)
    }
}
