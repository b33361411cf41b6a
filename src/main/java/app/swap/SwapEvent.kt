/*
 * Sealed set of events the swap screens post, each holding only the data its handler needs; all of
 * them extend BaseFlagHolder.
 */
package app.swap

import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WTransaction
import core.base.BaseFlagHolder

sealed class SwapEvent : BaseFlagHolder() {
    /**
     * ChangeDirectionClickCoroutine passes the previous to amount through this event, or an empty
     * string.
     */
    class ToAmountCleared(val amount: String) : SwapEvent()
    class FromAmountChanged(val amount: String) : SwapEvent()
    class AmountInput(val amount: String) : SwapEvent()
    class CurrencySelectorOpened(
        val type: SwapCurrencySelectorType,
        val fromCurrency: WGlobalCurrency?,
        val toCurrency: WGlobalCurrency?,
        val network: WNetwork
    ) : SwapEvent()

    class TransactionResult(val transaction: WTransaction?) : SwapEvent()
    class LoadingState : SwapEvent()
    /**
     * The throwable is a plain constructor parameter, not a property, so it cannot be read from
     * the event.
     */
    class ErrorState(throwable: Throwable) : SwapEvent()
    class IdleState : SwapEvent()
}
