package app.callbacks

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.presentation.account.ImportAccountEvent

/**
 * The import-account screen's view model: the account name the screen passes, and the same
 * repositories as the name-account step (DetailViewModelDefinition builds it from the name and
 * four of them). The continue step is onContinueButtonClick.
 */
class DetailViewModel(
    val accountName: String,
    val walletRepository: WalletRepository,
    val accountRepository: AccountRepository,
    networkRepository: NetworkRepository,
    val balanceRepository: BalanceRepository
) : BaseViewModel() {
    // The key as typed; the screen checks it before Continue is enabled.
    var privateKey: String = ""

    // An account imported by its key is stored as an EVM account.
    val accountType = AccountType.EVM_IMPORTED

    val addressInvalid = MutableLiveData(false)
    val continueEnabled = MutableLiveData(false)
    val events = MutableLiveData<ImportAccountEvent>()

    fun onContinueClicked() = onContinueButtonClick()
}
