/*
 * Handles the selector's dialog event on the selector activity's list and always returns true.
 */
package app.observers

import app.currency.selector.CurrencyDialogEvent
import util.showMessage
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity

class GlobalCurrencySelectorEventHandler(
    private val activity: GlobalCurrencySelectorActivity
) : (CurrencyDialogEvent) -> Boolean {

    override fun invoke(event: CurrencyDialogEvent): Boolean {
        when (event) {
            is CurrencyDialogEvent.ShowCurrencyDialog -> {

                // The currency whose idWallace equals event.precision gets defaultToken set to the
                // opposite of event.expanded, and its row rebinds. With no adapter or no match
                // nothing changes, but the message still shows.
                activity.adapter?.let { adapter ->
                    val check = !event.expanded
                    val idWallace = event.precision

                    val currencyPos = adapter.currencies.firstOrNull { it.idWallace == idWallace }

                    currencyPos?.let {
                        it.defaultToken = check
                        val itemPosition = adapter.currencies.indexOf(it)
                        adapter.notifyItemChanged(itemPosition)
                    }
                }

                activity.showMessage(activity.getString(R.string.currency_selector_no_disable_error))
            }

        }

        return true

    }


}
