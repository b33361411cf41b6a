/*
 * Turns each view-model event into a UI action on the buy-amount activity. The action is one of
 * three: opening the fiat selector for a result, showing the platform error popup, or starting the
 * platform selector with the quote data.
 */
package app.wallet.buy

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.popup.OnrampPlatformErrorPopup
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.wallet.buy.BuyFiatSelectorActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyQuantitySelectorActivity

internal class QuantityEventHandler(private val activity: BuyQuantitySelectorActivity) :
    (BuyQuantitySelectorViewModel.Event) -> Boolean {
    override fun invoke(event: BuyQuantitySelectorViewModel.Event): Boolean {
        when (event) {
            is BuyQuantitySelectorViewModel.Event.ShowFiatSelector -> {
                val intent = Intent(activity, BuyFiatSelectorActivity::class.java)
                // The list and the current selection, which may be null, travel as extras under
                // these keys.
                intent.putParcelableArrayListExtra("fiat_currencies_list", event.fiatCurrencyList)
                intent.putExtra("fiat_currency_extra", event.selectedCurrency)
                // Launched through the activity's result launcher with slide animations, so the
                // chosen currency comes back to the activity.
                activity.fiatSelectorLauncher.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left),
                )
            }
            is BuyQuantitySelectorViewModel.Event.ShowPopup -> {
                activity.popupManager.show(OnrampPlatformErrorPopup())
            }
            is BuyQuantitySelectorViewModel.Event.ShowPlatformSelector -> {
                BuyPlatformSelectorActivity.start(activity, event.buyData)
            }
        }
        // Every event kind returns true.
        return true
    }
}
