package app.currency.selector

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.BalanceRepository
import app.repository.CurrencyRepository
import app.repository.WalletRepository
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WWallet
import kotlinx.coroutines.launch

class GlobalCurrencySelectorViewModel(
    val currencyRepository: CurrencyRepository,
    val balanceRepository: BalanceRepository,
    val retrieveWallaceWalletUseCase: WallaceWalletRetriever,
    walletRepository: WalletRepository,
) : BaseViewModel() {
    /**
     * Holds null until the repository load in init completes, so observers can tell "not loaded"
     * apart from an empty list.
     */
    private val currencyListLiveData = DistinctLiveData<List<WGlobalCurrency>?>(null)
    val currencyList = currencyListLiveData

    val walletLiveData = MutableLiveData<WWallet?>(null)
    val balance = balanceRepository.balanceInfoReadOnly
    val wallet = walletRepository.mainWalletId

    val eventLiveData = MutableLiveData<CurrencyDialogEvent>()
    val loadingLiveData = MutableLiveData(true)
    val loading = loadingLiveData

    /**
     * Stays null until loading finishes. Until then, CurrencyToggleTask never takes the
     * confirmation path, because its null-safe count is null.
     */
    var currencies: Array<WGlobalCurrency>? = null
    var searchQuery: String = ""
        private set

    init {
        launch {
            val currencyList = arrayListOf<WGlobalCurrency>()
            currencyRepository.getGlobalCurrencyEntities().forEach {
                currencyList.add(WGlobalCurrency(it))
            }

            currencyListLiveData.postValue(currencyList)
            currencies = currencyList.toTypedArray()
            // The loading flag starts true and is cleared only after both the list and the array
            // are filled.
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Shows the loaded currencies whose name or symbol contains the query, ignoring case; an
     * empty query shows them all.
     */
    fun filterGlobalCurrencyList(query: String) {
        searchQuery = query
        val all = currencies ?: return
        currencyListLiveData.value = all.filter {
            it.name.contains(query, ignoreCase = true) || it.symbol.contains(query, ignoreCase = true)
        }
    }

    fun onToggleGlobalCurrency(symbol: String, enable: Boolean, idWallace: Int) {
        launch { CurrencyToggleTask(enable, this@GlobalCurrencySelectorViewModel, symbol, idWallace).run() }
    }

    // Nothing is left to do on leaving: each toggle has already been saved and asked for a
    // balance refresh.
    fun onBackPressed() {}
}
