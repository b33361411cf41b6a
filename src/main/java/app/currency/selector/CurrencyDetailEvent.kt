/*
 * Sealed events for the currency detail screen, each wrapping the currency or symbol its observer
 * needs; GlobalCurrencyDetailViewModel posts SymbolChanged and PaymentCardRequested through
 * addCardEvents.
 */
package app.currency.selector

import com.zalnera.wallace.data.model.WGlobalCurrency
import core.base.BaseFlagHolder

sealed class CurrencyDetailEvent : BaseFlagHolder() {
    /**
     * The currency defaults to null, so a clear event can be built without one.
     */
    class CurrencyCleared(val currency : WGlobalCurrency? = null) : CurrencyDetailEvent()
    class CurrencySelected(val currency : WGlobalCurrency) : CurrencyDetailEvent()
    class CurrencyUpdated(val currency : WGlobalCurrency) : CurrencyDetailEvent()
    class CurrencyRefreshed(val currency: WGlobalCurrency) : CurrencyDetailEvent()

    class PaymentCardRequested(val currency: WGlobalCurrency) : CurrencyDetailEvent()
    class SymbolChanged(val symbol: String) : CurrencyDetailEvent()
}
