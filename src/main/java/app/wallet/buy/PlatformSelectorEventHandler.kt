/*
 * Maps each platform-selector event to an activity action. Ramp opens a web page at the event's
 * URL, Transak gets a screen with the currency symbol, and Simplex gets a screen with the event's
 * HTML. The picker event shows a dialog through PlatformSelectorAction. The three screens share
 * the same right-to-left slide animation.
 */
package app.wallet.buy

import androidx.core.app.ActivityOptionsCompat as ActivityAnimations
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.BuySimplexActivity
import com.zalnera.wallace.presentation.main.WebActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity
import com.zalnera.wallace.presentation.wallet.manage.BuyTransakActivity

class PlatformSelectorEventHandler(private val activity: BuyPlatformSelectorActivity) :
    (BuyPlatformViewModel.PlatformSelectorEvent) -> Boolean {
    override fun invoke(event: BuyPlatformViewModel.PlatformSelectorEvent): Boolean {
        when (event) {
            is BuyPlatformViewModel.PlatformSelectorEvent.OpenRampEvent -> {
                activity.startActivity(
                    WebActivity.newIntent(activity, event.rampUrl),
                    ActivityAnimations.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }

            is BuyPlatformViewModel.PlatformSelectorEvent.OpenTransakEvent -> {
                // Only the currency's symbol is handed to the Transak screen.
                activity.startActivity(
                    BuyTransakActivity.newIntent(activity, event.currency.symbol),
                    ActivityAnimations.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }

            is BuyPlatformViewModel.PlatformSelectorEvent.OpenSimplexEvent -> {
                // The event's HTML string is passed on unchanged to the Simplex screen.
                activity.startActivity(
                    BuySimplexActivity.newIntent(activity, event.dataHtml),
                    ActivityAnimations.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
            }

            is BuyPlatformViewModel.PlatformSelectorEvent.ShowPlatformPickerEvent -> {
                // Passes the action rather than a built popup, so the dialog is created by the
                // action's createDialog call.
                activity.showDialog(PlatformSelectorAction(activity))
            }
        }
        // Returns true whatever the event was.
        return true
    }
}
