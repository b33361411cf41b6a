/*
 * Builds the currency selector list from DAO entries whose network matches the current one. It
 * publishes that list both as LiveData and as an array, then stops loading. Finally it re-emits
 * selection events for any from or to currency already chosen.
 */
package app.swap

import androidx.lifecycle.MutableLiveData
import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.WGlobalCurrency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun SwapCurrencySelectorViewModel.CurrencyListCoroutine() {
    val list = mutableListOf<WGlobalCurrency>()
    val fromList = currencyRepository.currencyDao.getExpiredOffers()
    fromList.forEach {
        // The comparison is case-sensitive, so a networkList that differs only in letter case is
        // left out.
        if (it.networkList.equals(network.network, ignoreCase = false)) {
            list.add(WGlobalCurrency(it))
        }
    }
    (currencyList as MutableLiveData<List<WGlobalCurrency>>).postValue(list)
    currencyArray = list.toTypedArray()

    isLoading.postValue(false)

    // A null selection emits nothing, and each event is posted from a new main-dispatcher
    // coroutine.
    fromCurrency.value?.let { currency ->
        CoroutineScope(Dispatchers.Main).launch {
            selectorEvent.postValue(
                SwapCurrencySelectorEvent.CurrencySelected(
                    currency,
                    SwapCurrencySelectorType.FROM_CURRENCY
                )
            )
        }
    }
    toCurrency.value?.let { currency ->
        CoroutineScope(Dispatchers.Main).launch {
            selectorEvent.postValue(
                SwapCurrencySelectorEvent.CurrencySelected(
                    currency,
                    SwapCurrencySelectorType.TO_CURRENCY
                )
            )
        }
    }
}
