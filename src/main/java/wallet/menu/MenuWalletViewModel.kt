/*
 * Holds the wallet menu's state as LiveData the screen observes: the current wallet, a wallet
 * count, balances and a dialog stream. refreshWallet reloads the wallet and the count in a
 * coroutine. The delete flow runs deleteWalletClick to choose a dialog, then runs
 * confirmDeleteWallet once the user confirms, and after that sets walletDeleted. Several
 * properties are other names for the same LiveData objects, so a write through either name reaches
 * the same observers.
 */
package wallet.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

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

    var manageAction: ManageWalletAction? = null

    val walletLiveData = MutableLiveData<WWallet?>(null)
    /**
     * This holds the result of countWallets, not an id, and stays at -1 until the first refresh.
     */
    val selectedWalletId = MutableLiveData(-1)
    val balanceLiveData = balanceRepository.balanceInfoReadOnly
    @JvmField val menuEvents = MutableLiveData<MenuDialog>()

    @JvmName("refreshWallet")
    fun refreshWallet(
        walletId: WalletId?,
        refresh: Boolean
    ) {
        // The reload is skipped only when the id matches the shown wallet and refresh is false;
        // for example, passing null while no wallet is shown, with refresh false, does nothing.
        if (walletLiveData.value?.id == walletId && !refresh) {
            logger.logDebug("MenuWalletViewModel", "WalletId already at $walletId, not refreshing")
            return
        }
        logger.logDebug("MenuWalletViewModel", "WalletId changed to $walletId, refreshing")
        launch {
            walletLiveData.setValue(retrieveWallaceWalletUseCase.retrieveWallet())
            selectedWalletId.setValue(walletRepository.countWallets())
        }
    }

    @JvmField val walletFlow = walletRepository.mainWalletId

    // The names the screen and its result handling read the same state by.
    @JvmField val wallet: MutableLiveData<WWallet?> = walletLiveData
    val walletName: LiveData<String?> = Transformations.map(walletLiveData) { it?.name }
    val walletsCount: MutableLiveData<Int> get() = selectedWalletId
    @JvmName("loadWallet")
    fun loadWallet(walletId: WalletId?, refresh: Boolean) = refreshWallet(walletId, refresh)

    // The action a screen opened from the menu reported; the screen keeps it as manageAction.
    @JvmField val recentAction = MutableLiveData<ManageWalletAction?>()

    // Set once the wallet is deleted, which closes the menu.
    val walletDeleted = MutableLiveData<Boolean>()

    /**
     * Keeps the balances refreshing while the menu is in front, for its header.
     */
    fun registerObservers(lifecycle: Lifecycle) {
        balanceRepository.createWatchdog(lifecycle)
    }

    fun onDeleteWalletClicked() = launch { deleteWalletClick() }

    fun onDeleteWalletConfirmed() = launch {
        confirmDeleteWallet()
        // This is set after confirmDeleteWallet returns, whether it deleted the wallet or returned
        // early.
        walletDeleted.value = true
    }
}
