/*
 * Wraps the activity's createDialog as a no-argument function, so the popup is built by whoever
 * invokes it.
 */
package app.wallet.buy

import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity
import popup.BaseV1Popup

internal class PlatformSelectorAction(
    private val activity: BuyPlatformSelectorActivity,
) : () -> BaseV1Popup {
    override fun invoke(): BaseV1Popup =
        activity.createDialog()
}
