/*
 * Turns swap screen events into actions on SwapActivity. These fill the amount fields, open the
 * buy account selector, the currency picker or the transaction detail with slide animations, or
 * show popups. Every event returns true.
 */
package app.swap

import androidx.core.app.ActivityOptionsCompat
import app.filter.TransactionViewModel
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.TransactionDetailActivity
import com.zalnera.wallace.presentation.swap.SwapActivity
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity

internal class SwapEventHandler(private val activity: SwapActivity) :
    Function1<SwapEvent, Boolean> {
    override fun invoke(event: SwapEvent): Boolean {
        when (event) {
            is SwapEvent.AmountInput -> {
                activity.binding.includedSwapFields.etFrom.requestFocus()
                activity.binding.includedSwapFields.etFrom.setText(event.amount)
            }
            is SwapEvent.FromAmountChanged -> {
                // suppressTextWatch is true only for the length of this setText, which marks the
                // change as coming from code. It must be reset afterward, or it stays set for
                // later typing.
                activity.suppressTextWatch = true
                activity.binding.includedSwapFields.etTo.setText(event.amount)
                activity.suppressTextWatch = false
            }
            is SwapEvent.ToAmountCleared -> {
                // The same guard covers the reverse direction, where the from field is written
                // while the flag is set.
                activity.suppressTextWatch = true
                activity.binding.includedSwapFields.etFrom.setText(event.amount)
                activity.suppressTextWatch = false
            }
            is SwapEvent.IdleState -> {
                // Opens the buy account selector with null as its second argument, sliding in from
                // the right.
                activity.startActivity(
                    BuyAccountSelectorActivity.newIntent(activity, null),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }
            is SwapEvent.CurrencySelectorOpened -> {
                // The picker is started through fromCurrencyLauncher for either side. It gets both
                // current currencies, the network and the side, and its result comes back through
                // that launcher.
                activity.fromCurrencyLauncher.launch(
                    SwapCurrencySelectorActivity.newStartIntent(
                        activity,
                        event.fromCurrency,
                        event.toCurrency,
                        event.network,
                        event.type
                    ),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
            }
            is SwapEvent.LoadingState -> {
                // Loading and error both show a popup built by activity.newInstance(), and nothing
                // from the event is used.
                activity.popupManager.apply {
                    show { activity.newInstance() }
                }
            }
            is SwapEvent.ErrorState -> {
                activity.popupManager.apply {
                    show { activity.newInstance() }
                }
            }
            is SwapEvent.TransactionResult -> {
                // The transaction detail opens after the operation through toCurrencyLauncher. The
                // transaction must be non-null, or the !! throws.
                activity.toCurrencyLauncher.launch(
                    TransactionDetailActivity.newIntent(
                        activity,
                        event.transaction!!,
                        TransactionViewModel.TransactionViewMode.AFTER_OPERATION
                    ),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
            }
        }
        return true
    }
}
