/*
 * Holds the fiat currencies and the current choice for a picker screen, each wrapped in a
 * DistinctLiveData built from the constructor arguments. A choice is reported as a
 * FiatCurrencySelected event on eventChannel.
 */
package app.wallet.buy

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.data.model.FiatCurrency
import core.base.BaseFlagHolder

class FiatCurrencySelectorViewModel(
    fiatCurrencyList: ArrayList<FiatCurrency>,
    selectedFiatCurrency: FiatCurrency
) : BaseViewModel() {
    // Fiat currency list
    val fiatCurrencyListLive = DistinctLiveData<List<FiatCurrency>>(fiatCurrencyList.toList())

    // Selected fiat currency
    val selectedFiatCurrencyLive = DistinctLiveData<FiatCurrency>(selectedFiatCurrency)

    val eventChannel = MutableLiveData<FiatCurrencySelectorEvent>()

    /**
     * A snapshot array taken from the list LiveData's initial value; it does not follow later
     * changes to that LiveData.
     */
    var fiatCurrencies = fiatCurrencyListLive.value!!.toTypedArray()

    sealed class FiatCurrencySelectorEvent : BaseFlagHolder() {
        class FiatCurrencySelected(val fiatCurrency: FiatCurrency) : FiatCurrencySelectorEvent()
    }

    var searchQuery: String = ""
}
