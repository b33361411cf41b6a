/*
 * Turns events from the account-selector view model into actions on the given activity: copying an
 * address to the clipboard, or opening the quantity screen with the chosen account, network and
 * currency. Because the handler is itself a function from event to Boolean, it can be passed
 * anywhere such a callback is expected.
 */
package app.wallet.buy

import app.logging.AndroidUtils
import androidx.core.app.ActivityOptionsCompat as ActivityAnimations
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyQuantitySelectorActivity

internal class AccountSelectorEventHandler(
    private val activity: BuyAccountSelectorActivity,
) : (BuyAccountSelectorViewModel.AccountSelectorEvent) -> Boolean {
    override fun invoke(event: BuyAccountSelectorViewModel.AccountSelectorEvent): Boolean {
        when (event) {
            is BuyAccountSelectorViewModel.AccountSelectorEvent.CopyAddressToClipboard -> {
                // The clipboard label comes from a string resource, and the copied text is the
                // event's address.
                activity.getString(R.string.manage_account_detail_clipboard_address)
                    .let { AndroidUtils.copyToClipboard(activity, event.address, it) }
            }

            is BuyAccountSelectorViewModel.AccountSelectorEvent.NavigateToQuantitySelector -> {
                // The options bundle slides the new screen in from the right while this one slides
                // out to the left.
                activity.startActivity(
                    BuyQuantitySelectorActivity.newIntent(
                        activity,
                        event.account,
                        event.network,
                        event.currency
                    ),
                    ActivityAnimations.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }
        }
        // Returns true for both kinds of event, whichever branch ran.
        return true
    }
}
