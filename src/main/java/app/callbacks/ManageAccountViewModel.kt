package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.WalletRepository
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.repositories.BaseLiveWatchdog
import kotlinx.coroutines.launch

/**
 * The manage-accounts screen's view model, built from four scoped dependencies
 * (AccountViewModelDefinition); the account jobs in this package read its repositories and the
 * wallet retriever.
 */
class ManageAccountViewModel(
    val walletRepository: WalletRepository,
    val accountRepository: AccountRepository,
    val balanceRepository: BalanceRepository,
    val walletRetriever: WallaceWalletRetriever,
) : BaseViewModel() {

    val events = MutableLiveData<ManageAccountEvent>()

    // The main wallet, as getMainWalletCoroutine posts it; the refresh on a wallet change
    // (LiveDataObserver kind 0) compares its id.
    @JvmField val walletLiveData = MutableLiveData<WWallet?>()
    val mainWallet: MutableLiveData<WWallet?> get() = walletLiveData

    // Every account of the main wallet, hidden ones included, as getListAccountsCoroutine posts
    // them.
    val accounts = MutableLiveData<List<WAccount>>()

    // Loading ends, and the empty state is decided, when a list of accounts arrives.
    val loading: LiveData<Boolean> = Transformations.map(accounts) { false }
    val emptyState: LiveData<Boolean> = Transformations.map(accounts) { it.isEmpty() }

    // Nothing here posts a network list: each account row lists its own account's networks.
    val networks = MutableLiveData<List<WNetwork>>()

    // The last change to the wallet's accounts (one hidden or shown here, one added, imported or
    // renamed on the screens this one opens); the screen returns it as its result, so the wallet
    // menu counts the accounts again.
    var pendingAction: ManageWalletAction? = null

    /**
     * Reloads the main wallet and its accounts each time the screen comes to the front, so an
     * account added or renamed on the screens it opens shows on return, and keeps the balances
     * refreshing while it is there.
     */
    val lifecycleObserver = LifecycleObserver()

    inner class LifecycleObserver {
        fun observe(lifecycle: Lifecycle) {
            balanceRepository.createWatchdog(lifecycle)
            BaseLiveWatchdog(lifecycle, { refresh() }, {})
        }
    }

    fun refresh() = launch {
        getMainWalletCoroutine(this@ManageAccountViewModel)
        getListAccountsCoroutine(this@ManageAccountViewModel)
    }

    fun onNetworkClicked(account: WAccount, network: WNetwork) = launch {
        accountNetworkClickedCoroutine(account, this@ManageAccountViewModel, network)
    }

    fun updateHiddenState(account: WAccount) = launch {
        enableDisableAccountCoroutine(this@ManageAccountViewModel, account)
        pendingAction = ManageWalletAction.RECENT_DELETED_ACCOUNT
    }
}

/** The same view model under the name AccountViewModelDefinition builds it by. */
typealias AccountViewModel = ManageAccountViewModel
