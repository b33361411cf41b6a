/*
 * A single dialog event carrying a symbol, an expanded flag and a precision.
 */
package app.currency.selector

import core.base.BaseFlagHolder

sealed class CurrencyDialogEvent : BaseFlagHolder() {
    class ShowCurrencyDialog(val symbol : String, val expanded : Boolean, val precision: Int) : CurrencyDialogEvent()
}
