/*
 * Launches a coroutine that, after a currency pick, marks the affected amount field or fields as
 * NORMAL_FILLED, reloads the config for the pair and requotes from whichever amount is filled.
 */
package app.swap

import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import kotlinx.coroutines.launch

fun SwapViewModel.selectCurrencies(selectorType: SwapCurrencySelectorType) = launch {
    if (selectorType == SwapCurrencySelectorType.BOTH) {
        setFieldState(true, SwapViewModel.AmountFieldState.NORMAL_FILLED)
        setFieldState(false, SwapViewModel.AmountFieldState.NORMAL_FILLED)
    } else {
        (selectorType == SwapCurrencySelectorType.FROM_CURRENCY).let {
            setFieldState(it, SwapViewModel.AmountFieldState.NORMAL_FILLED)
        }
    }
    screenState.setValue(SwapViewModel.ScreenState.LOADING_CONFIG_DATA)
    fetchConfigData(fromCurrency, toCurrency)
    // Here the to-amount is requoted first, and the from-amount is used only when the to-amount is
    // empty.
    if (toAmount.isNotEmpty()) {
        onAmountChanged(toAmount, false)
    } else if (fromAmount.isNotEmpty()) {
        onAmountChanged(fromAmount, true)
    }
}
