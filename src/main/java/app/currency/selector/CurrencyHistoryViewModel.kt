/*
 * Loads the stored transactions for one global currency in the retrieved wallet and exposes them,
 * along with a title, as LiveData. The init block first posts a null list and the title, then a
 * coroutine queries the transaction DAO and replaces the list with WTransaction objects. If no
 * wallet is retrieved, the list stays null.
 */
package app.currency.selector

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.TransactionStore
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WTransaction
import core.base.BaseFlagHolder
import kotlinx.coroutines.launch

class CurrencyHistoryViewModel(
    private val globalCurrency: WGlobalCurrency,
    private val transactionRepository: TransactionStore,
    private val walletRetriever: WallaceWalletRetriever
) : BaseViewModel() {

    val transactions = MutableLiveData<List<WTransaction>?>()
    val currencyTitle = MutableLiveData<String>("")

    private val actionEvents = MutableLiveData<TransactionEvent>()

    /**
     * Exposes the same object as actionEvents, typed as MutableLiveData, so observers can post to
     * it as well.
     */
    val actions : MutableLiveData<TransactionEvent> = actionEvents

    sealed class TransactionEvent : BaseFlagHolder() {
        class TransactionAdded(val transaction : WTransaction) : TransactionEvent()
        class TransactionSelected(val transaction: WTransaction) : TransactionEvent()
    }

    init {
        // Null stands for "not loaded yet", which stays distinct from an empty result.
        transactions.postValue(null)
        // For example, name "Bitcoin" and symbol "BTC" give "Bitcoin (BTC)".
        currencyTitle.postValue("${globalCurrency.name} (${globalCurrency.symbol})")
        // load transactions
        launch {
            // A null wallet ends the coroutine before any query runs.
            val wallet = walletRetriever.retrieveWallet() ?: return@launch
            transactions.setValue(
                transactionRepository
                    .transactionDao.findDeviceByToken(
                        globalCurrency.symbol,
                        wallet.id.value.toInt()
                    ).toMutableList().map {
                        WTransaction(it)
                    },
            )
        }
    }
}
