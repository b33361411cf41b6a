/*
 * Turns each SelectEvent into the next screen for receive, send or swap. Each branch builds that
 * screen's intent and starts it through the activity's result launcher with the same
 * slide-in-right, slide-out-left animation, so the selection screen can react to the result.
 * Events missing the data a branch needs start nothing, and every call returns true.
 */
package currencyselect

import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.receive.ReceiveActivity
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity
import com.zalnera.wallace.presentation.send.SendActivity
import com.zalnera.wallace.presentation.swap.SwapActivity

class SelectAccountEventHandler(private val activity: SelectCurrencyNetworkAccountActivity): Function1<SelectEvent, Boolean> {
    override fun invoke(event: SelectEvent): Boolean {
        when (event) {
            is SelectEvent.ReceiveSelected -> {
                // A null address launches nothing, since the receive screen is built from a
                // concrete address.
                event.address?.let { waddress ->
                    val receiveIntent = ReceiveActivity.newIntent(activity, waddress)
                    activity.activityResultLauncher.launch(
                        receiveIntent,
                        ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    )
                }
            }
            is SelectEvent.SendSelected -> {
                // Both address and currency must be non-null to proceed, though only the currency
                // reaches the send intent; the address only gates the launch.
                event.address?.let {
                    event.currency?.let { globalCurrency ->
                        val network = event.network
                        val account = event.account
                        val sendIntent = SendActivity.newIntent(activity, globalCurrency, network, account)
                        activity.activityResultLauncher.launch(
                            sendIntent,
                            ActivityOptionsCompat.makeCustomAnimation(
                                activity,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                        )
                    }
                }
            }
            is SelectEvent.SwapSelected -> {
                val network = event.network
                val account = event.account
                // Unlike send, swap starts even when the currency is null, because it is passed
                // through as is; the second argument is always null here.
                val sendIntent = SwapActivity.newIntent(activity, event.currency, null, network, account)
                activity.activityResultLauncher.launch(
                    sendIntent,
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
