/*
 * Reacts to selector events on the currency picker screen. CurrencySelected moves the adapter's
 * from or to highlight to the tapped currency and redraws the old and new rows. SelectionResult
 * puts the pair and the side into the result intent and then leaves the screen. Every event
 * returns true.
 */
package app.swap

import android.app.Activity
import android.content.Intent
import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity

internal class CurrencySelectorEventHandler(private val activity: SwapCurrencySelectorActivity) :
    Function1<SwapCurrencySelectorEvent, Boolean> {
    override fun invoke(event: SwapCurrencySelectorEvent): Boolean {
        when (event) {
            is SwapCurrencySelectorEvent.CurrencySelected -> {
                val adapter = activity.mAdapter
                val currency = event.currency
                val type = event.recentSelectedType
                // When the adapter is not selectable, taps are ignored but are still reported as
                // handled.
                if (!adapter.selectable) {
                    return true
                }
                when (type) {
                    SwapCurrencySelectorType.FROM_CURRENCY -> {
                        // The previous pick is cleared and its row redrawn first, so only one row
                        // keeps the from highlight.
                        adapter.selectedCurrency?.let { old ->
                            val i = adapter.items.indexOf(old)
                            adapter.selectedCurrency = null
                            adapter.notifyItemChanged(i)
                        }
                        adapter.selectedCurrency = currency
                        if (currency != null) {
                            adapter.notifyItemChanged(adapter.items.indexOf(currency))
                        }
                    }
                    // TO_CURRENCY does the same with secondarySelectedCurrency, so both sides can
                    // be highlighted at once. Any other type, such as BOTH, changes nothing.
                    SwapCurrencySelectorType.TO_CURRENCY -> {
                        adapter.secondarySelectedCurrency?.let { old ->
                            val i = adapter.items.indexOf(old)
                            adapter.secondarySelectedCurrency = null
                            adapter.notifyItemChanged(i)
                        }
                        adapter.secondarySelectedCurrency = currency
                        if (currency != null) {
                            adapter.notifyItemChanged(adapter.items.indexOf(currency))
                        }
                    }
                    else -> {}
                }
            }
            is SwapCurrencySelectorEvent.SelectionResult -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // Both currencies go under these keys, either of which may be null. The
                        // side is stored as an ordinal keyed by the enum class name. The type must
                        // be non-null, or the !! throws.
                        putExtra("w_globalcurrency_from_arg", event.fromCurrency)
                        putExtra("w_globalcurrency_to_arg", event.toCurrency)
                        putExtra(
                            SwapCurrencySelectorType::class.java.name,
                            event.type!!.ordinal
                        )
                    }
                )
                // Runs only after setResult, so the result is in place when the screen is left.
                activity.onBackPressed()
            }
        }
        return true
    }
}
