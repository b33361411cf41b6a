/*
 * Swaps the trade direction on the IO dispatcher. It shows the loading state, clears the from side
 * and emits events that reset the amount fields. It then refetches config for the current currency
 * pair and recomputes from whichever amount remains.
 */
package app.swap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SwapViewModel.ChangeDirectionClickCoroutine() {
    withContext(Dispatchers.IO) {
        // postValue is used because this block runs on the IO dispatcher.
        screenState.postValue(SwapViewModel.ScreenState.LOADING_CONFIG_DATA)
        balanceFromText.postValue("")
        fromAmount = ""
        // fromAmount was cleared just above, so a non-empty toAmount picks the second branch.
        if (fromAmount.isNotEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                errorEvents.postValue(SwapEvent.FromAmountChanged(fromAmount))
            }
            CoroutineScope(Dispatchers.Main).launch { errorEvents.postValue(
                SwapEvent.ToAmountCleared(
                    ""
                )
            ) }
        } else if (toAmount.isNotEmpty()) {
            CoroutineScope(Dispatchers.Main).launch { errorEvents.postValue(
                SwapEvent.FromAmountChanged("")
            ) }
            CoroutineScope(Dispatchers.Main).launch { errorEvents.postValue(
                SwapEvent.ToAmountCleared(toAmount)
            ) }
        }
        // The config is refetched before the amount is recomputed below.
        fetchConfigData(fromCurrency, toCurrency)
        if (fromAmount.isNotEmpty()) {
            onAmountChanged(fromAmount, false)
        } else if (toAmount.isNotEmpty()) {
            onAmountChanged(toAmount, true)
        }
    }
}
