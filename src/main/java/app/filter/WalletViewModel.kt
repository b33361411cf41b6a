package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.CurrencyRepository
import app.repository.WalletRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletViewModel(
    internal val walletRepository: WalletRepository,
    internal val currencyRepository: CurrencyRepository,
    internal val accountRepository: AccountRepository,
    @JvmField val balanceRepository: BalanceRepository
) : BaseViewModel() {

    internal val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    val balance = balanceRepository.accountsFilter
    val balanceState = balanceRepository.networkFilterReadOnly

    private val mutableAbleToPull = MutableLiveData<Boolean>()
    val ableToPull: LiveData<Boolean> = mutableAbleToPull

    @JvmField internal val mutableEvents = MutableLiveData<WalletEvent>()
    val events: LiveData<WalletEvent> = mutableEvents

    val balanceUpdates = balanceRepository.balanceInfoReadOnly
    val walletUpdates = walletRepository.mainWalletId

    init {
        // refresh() sets LiveData values synchronously, so this ViewModel must be created on the
        // main thread.
        refresh()
        // The name fetch here is in addition to the one started by refresh().
        launch(Dispatchers.IO) {
            retrieveMainWalletNameCoroutine(this@WalletViewModel)
            logAnalyticsOnceCoroutine(this@WalletViewModel)
        }
    }
    fun resetBalance() {
        balanceRepository.refreshNow(null)
    }

    // A finished purchase shows in the balances once they load again.
    fun reload() = resetBalance()

    // A wallet added from the wallet menu is the main one now: its name and balances load again.
    fun openWalletSetup() = refresh()

    fun refresh() {
        // The title is cleared and ableToPull is set before the async fetch, so the UI never shows a
        // stale name while the fetch runs.
        mutableTitle.value = ""
        mutableAbleToPull.value = true
        launch {
            retrieveMainWalletNameCoroutine(this@WalletViewModel)
        }
    }

}
