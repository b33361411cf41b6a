/*
 * Backs the buy-amount screen. On creation it fetches the fiat currencies, keeps the list and the
 * chosen currency, and reports outcomes as Event values posted to events. The screen sets amount.
 * onContinueClicked then hands this instance to continueClick, which reads the account, network,
 * currency, amount and selected fiat currency and posts the next event.
 */
package app.wallet.buy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.util.launchWithLoading
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.FiatCurrency
import com.zalnera.wallace.data.model.OnRampBuyData
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import core.base.BaseFlagHolder
import kotlinx.coroutines.launch

class BuyQuantitySelectorViewModel(
    val account: WAccount,
    val network: WNetwork,
    val currency: WGlobalCurrency,
    val walletRepository: WalletRepository,
    val context: Context,
) : BaseViewModel() {
    val events = MutableLiveData<Event>()
    val selectedFiatCurrency = DistinctLiveData<FiatCurrency>()
    /**
     * Stays 0.0 until the screen writes it, and continueClick sends it as the cost.
     */
    var amount: Double = 0.0
    val isLoading = DistinctLiveData(false)
    val isEnabled = DistinctLiveData(false)
    var fiatCurrencyList = ArrayList<FiatCurrency>()

    init {
        // Loads the available fiat currencies and preselects USD
        launchWithLoading(isLoading) {
            when (val response = walletRepository.getFiatCurrencyList()) {
                is WSuccess -> {
                    // find yields null when no symbol is exactly USD. That leaves the selection
                    // null, and continueClick's non-null assertion would then throw unless the
                    // user picks a currency.
                    selectedFiatCurrency.value = response.data.find { it.symbol == "USD" }
                    fiatCurrencyList.addAll(response.data)
                }
                is WError -> {
                    // A failed fetch leaves the list empty and shows the shared error popup.
                    events.value = Event.ShowPopup()
                }
            }
        }
    }

    /** The screen's Continue: asks the backend for the platforms' quotes (continueClick). */
    fun onContinueClicked() = launch { continueClick(this@BuyQuantitySelectorViewModel) }

    sealed class Event : BaseFlagHolder() {
        class ShowFiatSelector(val fiatCurrencyList: ArrayList<FiatCurrency>, val selectedCurrency: FiatCurrency?) : Event()

        class ShowPopup : Event()

        class ShowPlatformSelector(val buyData: OnRampBuyData) : Event()
    }
}
