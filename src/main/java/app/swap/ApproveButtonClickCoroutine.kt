package app.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun SwapViewModel.ApproveButtonClickCoroutine(){
    // Counts 4 down to 0: five one-second steps, about five seconds in all.
    var time = 4
    while (time > -1) {
        logger.c("SwapViewModel", "Time remaining ${approveState.d()}")
        delay(1000)
        gasLimitLive.j(time)
        time--
    }
    // The expiry status is set on Main only after the countdown reaches 0.
    withContext(Dispatchers.Main) {
        logger.c("SwapViewModel", "Cancel approve button")
        approveState.j(SwapViewModel.ApproveStatus.TIME_EXPIRED)
    }
}
