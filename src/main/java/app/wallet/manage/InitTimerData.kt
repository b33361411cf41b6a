package app.wallet.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun initTimerData(viewModel: BuyTransakViewModel) {
    delay(60000)
    // LiveData values must be set on the main thread, so the switch happens after the one-minute
    // wait.
    withContext(Dispatchers.Main) {
        viewModel.stateLiveData.value = TransakState.Ready()
    }
}

/** The name BuyTransakActivity starts the timer by, once the page reports a pending payment. */
internal suspend fun BuyTransakViewModel.initTimer() = initTimerData(this)
