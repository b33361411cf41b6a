/*
 * Holds the currency picker's state as LiveData: the two chosen currencies, the side being picked,
 * the network's currency list with its search filter, loading and confirm flags, and screen
 * events. The constructor picks the side from which currencies are already set and loads the list
 * in a coroutine. The other methods then filter, switch sides or emit the result.
 */
package app.swap

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.CurrencyRepository
import kotlinx.coroutines.launch
import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork

class SwapCurrencySelectorViewModel(
    initialSelectType: SwapCurrencySelectorType,
    val initialFromCurrency: WGlobalCurrency?,
    val initialToCurrency: WGlobalCurrency?,
    val currencyRepository: CurrencyRepository,
    val network: WNetwork
) : BaseViewModel() {

    val selectorType = MutableLiveData<SwapCurrencySelectorType>()
    val fromCurrency = MutableLiveData<WGlobalCurrency>()
    val toCurrency = MutableLiveData<WGlobalCurrency>()
    val currencyList = MutableLiveData<List<WGlobalCurrency>>()
    val isLoading = MutableLiveData<Boolean>()
    val canConfirm = MutableLiveData<Boolean>()
    val selectorEvent = MutableLiveData<SwapCurrencySelectorEvent>()
    // The names the picker screen reads the two selections by.
    val fromCurrencyLive get() = fromCurrency
    val toCurrencyLive get() = toCurrency
    /**
     * This is the full list as loaded, and it stays null until the coroutine stores it.
     * updateQuery relies on that null.
     */
    var currencyArray: Array<WGlobalCurrency>? = null
    var searchText: String = ""

    /**
     * The constructor overrides the type passed in. Neither currency set gives BOTH, and only from
     * set gives TO_CURRENCY.
     */
    var selectFromOrTo: SwapCurrencySelectorType = initialSelectType

    init {
        // postValue applies these on the main thread later. The two currencies below are set at
        // once, so updateCanConfirm sees them.
        currencyList.postValue(null)
        isLoading.postValue(true)

        this.fromCurrency.value = initialFromCurrency
        this.toCurrency.value = initialToCurrency

        //selecting from currency and to currency automatically based on null values
        if (initialFromCurrency == null && initialToCurrency == null) selectFromOrTo = SwapCurrencySelectorType.BOTH
        else if (initialFromCurrency != null && initialToCurrency == null) selectFromOrTo = SwapCurrencySelectorType.TO_CURRENCY

        // With BOTH the screen starts on the from side. For example, both initial currencies null
        // gives FROM_CURRENCY.
        selectorType.postValue(if (selectFromOrTo == SwapCurrencySelectorType.BOTH)
            SwapCurrencySelectorType.FROM_CURRENCY else selectFromOrTo
        )

        launch {
            // Keeps the full array so later queries filter it rather than the list being shown.
            currencyArray = currencyRepository.getCurrencies(network).toTypedArray()
            currencyList.postValue(currencyArray?.toList());
            isLoading.postValue(false);
        }

        updateCanConfirm()
    }

    /**
     * Confirm is allowed only when both currencies are set. The result is both stored and
     * returned.
     */
    fun updateCanConfirm(): Boolean {
        canConfirm.value = this.fromCurrency.value != null && this.toCurrency.value != null
        return canConfirm.value!!
    }

    /**
     * Filters the network's currencies by symbol or name, ignoring case; an empty query shows them
     * all again. Nothing is filtered before the currencies have loaded.
     */
    fun updateQuery(query: String) {
        searchText = query
        val all = currencyArray?.toList() ?: return
        currencyList.value = if (query.isEmpty()) {
            all
        } else {
            all.filter { it.symbol.contains(query, ignoreCase = true) || it.name.contains(query, ignoreCase = true) }
        }
    }

    /**
     * Hands the pair back with the side the picker was opened for.
     */
    fun confirmSelection() {
        // Either currency may still be null here, because canConfirm is not checked.
        selectorEvent.value = SwapCurrencySelectorEvent.SelectionResult(selectFromOrTo, fromCurrency.value, toCurrency.value)
    }

    fun selectType(type: SwapCurrencySelectorType) {
        // When both sides are being picked, a switch of side waits until both currencies are set.
        // Otherwise any switch is posted.
        if (selectFromOrTo != SwapCurrencySelectorType.BOTH || selectFromOrTo == SwapCurrencySelectorType.BOTH && fromCurrency.value != null && toCurrency.value != null) {
            selectorType.postValue(type)
        }
    }
}
