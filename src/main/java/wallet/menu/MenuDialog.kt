/*
 * Defines, as a sealed hierarchy, the dialogs the wallet menu posts through menuEvents, so that a
 * when over them can be exhaustive. Only two variants carry data: a wallet id and the purpose of
 * the PIN configuration.
 */
package wallet.menu

import core.base.BaseFlagHolder

import com.zalnera.wallace.data.model.presentation.PinConfigurationType

sealed class MenuDialog : BaseFlagHolder() {
    class LoadingDialog : MenuDialog()

    class ConfirmDialog : MenuDialog()
    class WalletDeletedDialog : MenuDialog()

    class WalletNotFoundDialog : MenuDialog()

    class PasswordDialog : MenuDialog()

    class ErrorDialog : MenuDialog()

    class NoneDialog : MenuDialog()

    class WalletSelectedDialog(val walletId: Long) : MenuDialog()

    class HideDialog : MenuDialog()

    class WalletDeleteDialog : MenuDialog()

    class WalletAlreadyExistsDialog : MenuDialog()

    class MnemonicDialog : MenuDialog()

    /**
     * deleteWalletClick posts this with VALIDATE_TO_DELETE.
     */
    class PinConfigurationDialog(val pinConfigurationType: PinConfigurationType) : MenuDialog()

}
