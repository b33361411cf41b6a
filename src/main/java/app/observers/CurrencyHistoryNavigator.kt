/*
 * Turns transaction events from the currency history screen into screen transitions started from
 * the given activity. A selected transaction opens the transaction detail screen and an added one
 * opens the claim detail screen. Both slide in from the right while the history screen slides out
 * to the left.
 */
package app.observers

import app.currency.selector.CurrencyHistoryViewModel
import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.currency.CurrencyHistoryActivity
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity
import com.zalnera.wallace.presentation.main.TransactionDetailActivity

class CurrencyHistoryNavigator(private val activity: CurrencyHistoryActivity) :
     (CurrencyHistoryViewModel.TransactionEvent) -> Boolean {

    override fun invoke(event: CurrencyHistoryViewModel.TransactionEvent): Boolean {
        when (event) {
            is CurrencyHistoryViewModel.TransactionEvent.TransactionSelected -> {
                activity.startActivity(
                    TransactionDetailActivity.newIntent(activity, event.transaction, null),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }
            is CurrencyHistoryViewModel.TransactionEvent.TransactionAdded -> {
                activity.startActivity(
                    TransactionClaimDetailActivity.createIntent(activity, event.transaction),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }
        }
        // Returns true for every event, whether or not a branch matched, so the caller always
        // treats the event as handled.
        return true
    }
}
