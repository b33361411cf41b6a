package app.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

fun SwapViewModel.runCountdown() = launch {
    // Five one-second ticks (4 down to 0), so expiry comes about five seconds after launch.
    for (i in 4 downTo 0) {
        logger.log(TAG, "Time remaining ${swapAbility.d()}")
        delay(1_000)
        gasPriceLive.j(i)
    }
    withContext(Dispatchers.Main) {
        logger.log(TAG, "Cancel swap button")
        swapAbility.j(SwapViewModel.SwapAbility.TIME_EXPIRED)
    }
}
