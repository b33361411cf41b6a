/*
 * Holds the account detail screen's state: the account and its address as LiveData seeded from the
 * constructor, and an events LiveData that the top-level coroutines write to. Renames and private
 * key export run in those coroutines, which read and update these public fields.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.WalletRepository
import app.wallet.domain.PrivateKeyRetriever
import kotlinx.coroutines.launch

class ManageAccountDetailViewModel(walletName: String, account: WAccount, address: WAddress, accountRepository: AccountRepository, walletRepository: WalletRepository, retrievePrivateKeyUseCase: PrivateKeyRetriever) : BaseViewModel() {

    val accountRepository: AccountRepository
    val walletRepository: WalletRepository
    val retrievePrivateKeyUseCase: PrivateKeyRetriever
    val address: MutableLiveData<WAddress>
    /**
     * Null until changeAccountNameCoroutine sets it to RECENT_NAME_CHANGE_ACCOUNT after a rename.
     */
    var pendingAction: ManageWalletAction? = null
    /**
     * Replaced by a renamed copy after each rename; exportPrivateKeyCoroutine expects it non-null.
     */
    val account: MutableLiveData<WAccount>
    /**
     * Carries PrivateKeyExported from the export coroutine to the screen's handler.
     */
    val events: MutableLiveData<ManageAccountDetailEvent>

    init {
        // The wallet name is held in a LiveData that nothing reads.
        val walletNameData = MutableLiveData<String>()
        this.address = MutableLiveData()
        this.account = MutableLiveData()
        this.events = MutableLiveData()
        this.walletRepository = walletRepository
        this.accountRepository = accountRepository
        this.retrievePrivateKeyUseCase = retrievePrivateKeyUseCase
        walletNameData.value = walletName
        // These use setValue, so the view model must be built on the main thread.
        this.account.value = account
        this.address.value = address
    }

    // The screen's rename, run by changeAccountNameCoroutine.
    suspend fun updateAccountName(accountName: String) = changeAccountNameCoroutine(this, accountName)

    // Run once the PIN is validated for the private key (ScreenCallback kind 0).
    fun exportPrivateKey() = launch { exportPrivateKeyCoroutine(this@ManageAccountDetailViewModel) }
}
