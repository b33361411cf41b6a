package app.wallet.buy

import androidx.lifecycle.MutableLiveData as u_2
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.wallet.domain.WallaceWalletRetriever
import kotlinx.coroutines.launch
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import core.base.BaseFlagHolder

/**
 * Holds the account, currency and network choices for the buy flow.
 */
class BuyAccountSelectorViewModel(
    val retrieveWallaceWalletUseCase: WallaceWalletRetriever,
    initialCurrency: WGlobalCurrency?,
    private val currencyRepository: CurrencyRepository,
    private val networkRepository: NetworkRepository
) : BaseViewModel() {
    sealed class AccountSelectorEvent : BaseFlagHolder() {
        class CopyAddressToClipboard(val address: String) : AccountSelectorEvent()
        class NavigateToQuantitySelector(
            val account: WAccount,
            val network: WNetwork,
            val currency: WGlobalCurrency,
        ) : AccountSelectorEvent()
    }

    val accounts = DistinctLiveData<List<WAccount>>()

    val eventChannel = u_2<AccountSelectorEvent>()

    // Observable properties for UI binding
    val selectedAccount = DistinctLiveData<WAccount?>(null)
    val selectedNetwork = DistinctLiveData<WNetwork?>(null)
    val isLoading = DistinctLiveData(false)
    val isContinueEnabled = DistinctLiveData(false)
    /**
     * A copy of currencyList made once loading finishes. It stays null until then and does not
     * follow later changes to currencyList.
     */
    var currencies: Array<WGlobalCurrency>? = null
    val selectedCurrency = DistinctLiveData(initialCurrency)

    // Currencies and networks offered for selection
    val currencyList = DistinctLiveData<List<WGlobalCurrency>>()

    val networkList = DistinctLiveData<List<WNetwork>>()

    val isRefreshing = DistinctLiveData(false)

    private var searchQuery = ""

    init {
        launch {
            // Only currencies with a non-empty paymentCard are offered.
            currencyList.value = currencyRepository.getGlobalCurrencyEntities()
                .map { WGlobalCurrency(it) }
                .filter { it.paymentCard.isNotEmpty() }

            currencies = currencyList.value?.toTypedArray()

            // Networks load here only when a currency was passed in. Otherwise
            // loadNetworksForCurrency must be called once a currency is chosen.
            if (selectedCurrency.value != null) {
                loadNetworksForCurrency()
            }
        }
    }

    /**
     * Continue needs both an account and a currency. selectedNetwork is not checked.
     */
    fun updateContinueEnabled() {
        isContinueEnabled.value =
            selectedAccount.value != null &&
                    selectedCurrency.value != null
    }

    fun loadNetworksForCurrency() {
        // Does nothing without a selected currency, so networkList keeps its previous contents.
        val currency = selectedCurrency.value ?: return
        launch {
            // Keeps stored networks whose network appears in the currency's networksList. The
            // result is posted from inside the coroutine.
            networkList.postValue(
                networkRepository.retrieveAllWNetworks()
                    .filter { currency.networksList.contains(it.network) }
            )
        }
    }

    /**
     * Loading, refreshing or a prior interaction always disables Continue. Otherwise the selection
     * rule decides.
     */
    fun updateButtonState(isLoading: Boolean, hasInteracted: Boolean, isRefreshing: Boolean) {
        if (isLoading || hasInteracted || isRefreshing) {
            isContinueEnabled.value = false
        } else {
            updateContinueEnabled()
        }
    }
}
