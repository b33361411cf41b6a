/*
 * Backs the rename-wallet screen by exposing the loaded main wallet, a name validation error, the
 * balance and the main wallet id as observable state. Each name change runs in a coroutine that
 * checks the name against the wallet DAO and its length, stores it for the main wallet and then
 * forces a reload of mainWallet through the retrieve use case.
 */
package app.wallet.manage

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.WalletRepository
import app.wallet.domain.RetrieveWallaceWalletUseCase
import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import kotlinx.coroutines.launch

class RenameWalletViewModel(
    accountRepository: AccountRepository,
    private val walletRepository: WalletRepository,
    val balanceRepository: BalanceRepository,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase
) : BaseViewModel() {
    val mainWallet = MutableLiveData<WWallet?>(null)
    val nameError = MutableLiveData<NameValidationError?>(null)
    val balanceState = balanceRepository.balanceInfoReadOnly
    val walletIdState = walletRepository.mainWalletId
    var action: ManageWalletAction? = null

    @JvmName("refreshWalletIfChanged")
    fun refreshWalletIfChanged(walletId: WalletId?, force: Boolean) {
        // Skips when the loaded wallet already has this id, unless force is set. A null walletId
        // with no wallet loaded also matches and is skipped.
        if (mainWallet.value?.id == walletId && !force) {
            logger.logDebug("RenameWalletViewModel", "WalletId already at $walletId, not refreshing")
        } else {
            logger.logDebug("RenameWalletViewModel", "WalletId changed to $walletId, refreshing")
            launch {
                // The use case takes no id, so this reloads whichever wallet it returns, not
                // necessarily walletId's. setValue, unlike the postValue calls below, must run on
                // the main thread.
                mainWallet.setValue(retrieveWallaceWalletUseCase.retrieveWallet())
            }
        }
    }

    fun onWalletNameTextChange(text: String) {
        launch {
            val walletDao = walletRepository.walletDao
            val existingWalletsWithNameCount = walletDao.countWalletsWithName(text)
            // Duplicates are checked before length, and the wallet's own current name counts, so
            // retyping it gives ALREADY_EXISTS_NAME. An unused two-letter name gives BAD_LENGTH,
            // since 3..10 is inclusive.
            if (existingWalletsWithNameCount > 0) {
                nameError.postValue(NameValidationError.ALREADY_EXISTS_NAME)
            } else {
                if (text.length !in 3..10) {
                    nameError.postValue(NameValidationError.BAD_LENGTH)
                } else {
                    nameError.postValue(null)
                    // -1 means no main wallet id is set. In that case the name is not written, but
                    // the action is still set and the reload is still forced.
                    val id = walletIdState.value?.value ?: -1L
                    if (id != -1L) {
                        walletDao.updateWalletName(id, text)
                    }
                    action = ManageWalletAction.RECENT_NAME_CHANGE_WALLET
                    refreshWalletIfChanged(walletIdState.value, force = true)
                }
            }
        }
    }

    // The screen's rename, checked and stored by onWalletNameTextChange.
    fun changeWalletName(newName: String) = onWalletNameTextChange(newName)

    enum class NameValidationError {
        BAD_LENGTH,
        EMPTY,
        ALREADY_EXISTS_NAME
    }
}
