/*
 * Launches a countdown that publishes 4 down to 0 to swapCountdown, one value per second, and then
 * sets swapAbility to TIME_EXPIRED on the main dispatcher.
 */
package app.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "SwapViewModel"

fun SwapViewModel.runCountdown() = launch {
    // There are five ticks: 4 appears after one second and 0 after five seconds.
    for (i in 4 downTo 0) {
        logger.logDebug(TAG, "Time remaining ${swapAbility.value}")
        delay(1_000)
        swapCountdown.setValue(i)
    }
    withContext(Dispatchers.Main) {
        logger.logDebug(TAG, "Cancel swap button")
        swapAbility.setValue(SwapViewModel.SwapAbility.TIME_EXPIRED)
    }
}
