/*
 * Picks where the PIN screen goes once a PIN is accepted: with at least one stored wallet, the
 * screen's mode chooses the event, and with none it offers a way to add one. postValue lets these
 * events be posted from any thread.
 */
package app.pin

import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.PinConfigurationType

/**
 * Posts the navigation event that fits the stored wallets and the pin configuration type.
 */
internal suspend fun PinViewModel.navigateAfterValidation() {
    val walletQty = walletRepository.countWallets()
    if (walletQty > 0) {
        // Modes without a branch here post nothing when wallets exist.
        when (pinConfigurationType) {
            PinConfigurationType.ACCESS -> {
                eventsMutable.postValue(PinEvent.NavigateToMainEvent())
            }
            PinConfigurationType.VALIDATE_TO_DELETE -> {
                eventsMutable.postValue(PinEvent.ManageWalletResult(ManageWalletAction.RECENT_DELETED_WALLET))
            }
            PinConfigurationType.VALIDATE_TO_MNEMONIC -> {
                eventsMutable.postValue(PinEvent.ManageWalletResult(
                    ManageWalletAction.RECENT_WALLET_MNEMONIC_REQUESTED))
            }
            PinConfigurationType.VALIDATE_TO_PRIVATE_KEY -> {
                eventsMutable.postValue(PinEvent.ManageWalletResult(
                    ManageWalletAction.RECENT_ACCOUNT_PRIVATE_KEY_REQUESTED))
            }
            else -> {
            }
        }
    } else {
        // With zero wallets this is posted whatever the mode.
        eventsMutable.postValue(PinEvent.NavigateToSelectMethodEvent())
    }
}
