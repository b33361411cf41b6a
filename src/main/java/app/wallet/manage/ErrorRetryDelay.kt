package app.wallet.manage

import kotlinx.coroutines.delay

private suspend fun onClickErrorRetry(viewModel: BuyTransakViewModel) {
    delay(100)
    // This sets the value directly, so the caller must resume on the main thread.
    viewModel.stateLiveData.value = TransakState.Retry()
}

/** The name BuyTransakActivity's retry button runs the delayed retry by. */
internal suspend fun BuyTransakViewModel.errorRetryDelay() = onClickErrorRetry(this)
