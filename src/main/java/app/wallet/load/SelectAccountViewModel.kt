package app.wallet.load

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.WalletRepository
import kotlinx.coroutines.launch

/**
 * View model for importing a wallet with a chosen number of accounts.
 *
 * @property walletName to be used for creating wallet profile.
 * @property mnemonic for wallet
 * @property repository for interacting with wallet data
 * @property events for view to react to based on state of actions from user.
 * @property continueEnabled whether continue can be pressed.
 */
class SelectAccountViewModel(
    val walletName: String,
    val mnemonic: String,
    val repository: WalletRepository,
) : BaseViewModel() {
    /**
     * Starts with no value; importing then falls back to index 0.
     */
    val accountCountSource = DistinctLiveData<Int>(null)
    /**
     * Number of accounts to import; the same instance as [accountCountSource].
     */
    val accountCounts: DistinctLiveData<Int> = accountCountSource

    val events = MutableLiveData<ImportWalletEvent>()
    val continueEnabled = MutableLiveData<Boolean>()
    /**
     * Set during import; true only when the repository held no wallets beforehand.
     */
    var walletImported: Boolean = false

    init {
        continueEnabled.postValue(false)
    }

    /**
     * Stores the wallet with the chosen number of accounts (ImportWalletCoroutine), then posts
     * Finished; continue stays off meanwhile.
     */
    fun importWallet() {
        continueEnabled.value = false
        launch { ImportWalletCoroutine(this@SelectAccountViewModel)() }
    }
}
