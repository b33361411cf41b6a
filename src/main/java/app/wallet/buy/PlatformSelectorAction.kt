package app.wallet.buy

import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity

/**
 * Builds the platform picker dialog when it is invoked.
 */
internal class PlatformSelectorAction(
    private val activity: BuyPlatformSelectorActivity,
) : () -> Any {
    override fun invoke(): Any =
        activity.createDialog()
}
