/*
 * Messages from the selector view model to its screen. CurrencySelected highlights one pick for
 * one side. SelectionResult carries the confirmed pair and the side, and any of the three may be
 * null.
 */
package app.swap

import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.WGlobalCurrency
import core.base.BaseFlagHolder

sealed class SwapCurrencySelectorEvent : BaseFlagHolder() {
    class CurrencySelected(
        val currency: WGlobalCurrency,
        val recentSelectedType: SwapCurrencySelectorType
    ) : SwapCurrencySelectorEvent()
    class SelectionResult(
        val type: SwapCurrencySelectorType?,
        val fromCurrency: WGlobalCurrency?,
        val toCurrency: WGlobalCurrency?
    ) : SwapCurrencySelectorEvent()
}
