/*
 * Handles a delete tap. With exactly one wallet it shows WalletDeleteDialog and stops. Otherwise
 * it loads the current wallet on the IO dispatcher and compares every account address with the
 * uploaded rewards address: a match shows WalletAlreadyExistsDialog, and no match asks for a PIN
 * before deleting. If no wallet is retrieved, no dialog is posted.
 */
package wallet.menu

import com.zalnera.wallace.data.model.presentation.PinConfigurationType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MenuWalletViewModel.deleteWalletClick() {
    if (walletRepository.countWallets() == 1) {
        menuEvents.setValue(MenuDialog.WalletDeleteDialog())
        return
    }
    // This is null when no rewards address has been uploaded, and the comparison below then uses
    // null.
    val rewardsAddress = locationUpdateControl.uploadRewardsAddress.value
    val rewardsValue = rewardsAddress?.value
    val aux =
        withContext(Dispatchers.IO) { retrieveWallaceWalletUseCase.retrieveWallet() }
    aux?.let { wallet ->
        var found = false
        for (account in wallet.listAccount) {
            for (address in account.addresses) {
                if (address.value == rewardsValue) {
                    menuEvents.setValue(MenuDialog.WalletAlreadyExistsDialog())
                    found = true
                    break
                }
                if (found) {
                    break
                }
            }
        }
        // PIN validation for the deletion is requested only when no address matched.
        if (!found) {
            menuEvents.setValue(MenuDialog.PinConfigurationDialog(PinConfigurationType.VALIDATE_TO_DELETE))
        }
    }
}
