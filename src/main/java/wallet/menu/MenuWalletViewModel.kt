package wallet.menu

import androidx.lifecycle.MutableLiveData as u_2

import kotlinx.coroutines.launch

import app.popup2.BaseViewModel
import app.repository.BalanceRepository
import app.repository.TransactionStore
import app.repository.WalletRepository
import app.wallet.domain.WallaceWalletRetriever

import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.service.LocationUpdateControl

class MenuWalletViewModel(
    val retrieveWallaceWalletUseCase: WallaceWalletRetriever,
    val walletRepository: WalletRepository,
    val balanceRepository: BalanceRepository,
    val transactionRepository: TransactionStore,
    val locationUpdateControl: LocationUpdateControl,
) : BaseViewModel() {

    /**
     * This is the last wallet management action, set to RECENT_DELETED_WALLET after a deletion.
     */
    var manageAction: ManageWalletAction? = null

    val walletLiveData = u_2<WWallet?>(null)
    /**
     * This holds the wallet count and stays -1 until the first refresh completes.
     */
    val selectedWalletId = u_2(-1)
    val balanceLiveData = balanceRepository.balanceInfoReadOnly
    val menuEvents = u_2<MenuDialog>()

    fun refreshWallet(
        walletId: WalletId?,
        refresh: Boolean
    ) {
        // Reloading is skipped only when the id matches the loaded wallet and no refresh is
        // forced. A null id matches while no wallet is loaded.
        if (walletLiveData.value?.id == walletId && !refresh) {
            logger.logDebug("MenuWalletViewModel", "WalletId already at $walletId, not refreshing")
            return
        }
        logger.logDebug("MenuWalletViewModel", "WalletId changed to $walletId, refreshing")
        // The wallet and the count reload together, and walletId is used only in the comparison
        // and the logs.
        launch {
            walletLiveData.setValue(retrieveWallaceWalletUseCase.retrieveWallet())
            selectedWalletId.setValue(walletRepository.countWallets())
        }
    }

    val walletFlow = walletRepository.mainWalletId
}
