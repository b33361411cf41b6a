/*
 * Events the PIN screen sends to its handler: circle fill changes by index, error feedback,
 * navigation, mnemonic validation, and a wallet-action result returned to the caller.
 */
package app.pin

import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import core.base.BaseFlagHolder

sealed class PinEvent : BaseFlagHolder() {
    class ShowFilledCircle(val index: Int) : PinEvent()
    class HideFilledCircle(val index: Int) : PinEvent()
    class ClearFilledCircles : PinEvent()
    class ShowValidationError : PinEvent()
    class ResetPin : PinEvent()
    class NavigateToSelectMethodEvent : PinEvent()
    class NavigateToMainEvent : PinEvent()
    class ValidateMnemonic : PinEvent()
    class ManageWalletResult(val walletAction: ManageWalletAction) : PinEvent()
}
