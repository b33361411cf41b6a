/*
 * Maps each currency detail event to an action on the detail activity. Three events open the
 * network and account picker for receive, send or swap. One shows the buy button, and two open the
 * buy account selector or the currency history. Every screen started here slides in from the
 * right, and the handler returns true for every event.
 */
package app.observers

import androidx.core.app.ActivityOptionsCompat
import app.extensions.show
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.currency.CurrencyHistoryActivity
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity
import app.currency.selector.CurrencyDetailEvent
import currencyselect.Purpose

class GlobalCurrencyDetailEventHandler(
    private val activity: GlobalCurrencyDetailActivity
) : (CurrencyDetailEvent) -> Boolean {

    override fun invoke(event: CurrencyDetailEvent): Boolean {
        when (event) {
            is CurrencyDetailEvent.CurrencySelected -> {
                val i = SelectCurrencyNetworkAccountActivity.createIntent(
                    activity,
                    Purpose.RECEIVE,
                    event.currency
                )
                // Each picker purpose goes through its own launcher on the activity, so the result
                // comes back to whichever callback that launcher was registered with.
                activity.permissionLauncher.launch(
                    i,
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                )
            }
            is CurrencyDetailEvent.CurrencyUpdated -> {
                val i = SelectCurrencyNetworkAccountActivity.createIntent(
                    activity,
                    Purpose.SEND,
                    event.currency
                )
                activity.activityResultLauncher.launch(
                    i,
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                )
            }
            is CurrencyDetailEvent.CurrencyCleared -> {
                val i = SelectCurrencyNetworkAccountActivity.createIntent(
                    activity,
                    Purpose.SWAP,
                    event.currency
                )
                // The SWAP picker uses pickerLauncher, and using another launcher here would send
                // its result to a different callback.
                activity.pickerLauncher.launch(
                    i,
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                )

            }
            is CurrencyDetailEvent.SymbolChanged -> {
                // The button is made visible, and the event's symbol is passed as the format
                // argument of its label string.
                activity.binding.wbBuyCrypto.show()
                activity.binding.wbBuyCrypto.setText(activity.getString(R.string.currency_detail_buy_crypto_button_text, event.symbol))
            }
            is CurrencyDetailEvent.PaymentCardRequested -> {
                // Unlike the pickers, this screen and the history screen below are started with
                // startActivity, so no result comes back to this activity.
                activity.startActivity(
                    BuyAccountSelectorActivity.createIntent(
                        activity,
                        event.currency
                    ),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }
            is CurrencyDetailEvent.CurrencyRefreshed -> {
                activity.startActivity(
                    CurrencyHistoryActivity.createIntent(activity, event.currency),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }
        }
        return true
    }
}
