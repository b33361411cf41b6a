/*
 * Holds the name-account screen's state: distinct LiveData for the method name and the loading
 * flag, the typed account name, and the events stream that NameAccountEventHandler consumes.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.presentation.MethodName

class NameAccountViewModel(
    val methodName: MethodName,
    val walletRepository: WalletRepository,
    val accountRepository: AccountRepository,
    networkRepository: NetworkRepository,
    val balanceRepository: BalanceRepository
) : BaseViewModel() {
    internal val methodNameState = DistinctLiveData(methodName)
    internal val loadingState = DistinctLiveData(false)

    /**
     * Name entered for the new account.
     */
    internal var accountName: String = ""

    /**
     * Filled by onContinueClick with postValue once the account is created.
     */
    internal val events = MutableLiveData<NameAccountEvent>()

    // The screen's CREATE continue, run by onContinueClick.
    fun createAccount() = onContinueClick()
}
