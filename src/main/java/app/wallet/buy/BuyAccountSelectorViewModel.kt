package app.wallet.buy

import androidx.lifecycle.MutableLiveData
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

    val eventChannel = MutableLiveData<AccountSelectorEvent>()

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

    // The names the screen observes the state by.
    val isLoadingLive = isLoading
    val selectedCurrencyLive = selectedCurrency
    val selectedNetworkLive = selectedNetwork
    val selectedAccountLive = selectedAccount
    val isContinueEnabledLive = isContinueEnabled
    val isRefreshingLive = isRefreshing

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

    /**
     * A new currency clears the network and account chosen for the previous one and loads the
     * currency's networks.
     */
    fun onCurrencySelectionChanged(currency: WGlobalCurrency) {
        selectedCurrency.value = currency
        selectedNetwork.value = null
        selectedAccount.value = null
        loadNetworksForCurrency()
        updateContinueEnabled()
    }

    /**
     * A new network clears the account; the main wallet's accounts are loaded to pick from.
     */
    fun onNetworkSelectionChanged(network: WNetwork?) {
        selectedNetwork.value = network
        selectedAccount.value = null
        launch { loadAccounts() }
        updateContinueEnabled()
    }

    fun onAccountSelectionChanged(account: WAccount?) {
        selectedAccount.value = account
        updateContinueEnabled()
    }

    /**
     * Copies the chosen account's address on the chosen network; nothing happens until both are
     * chosen.
     */
    fun onCopyAddressClicked() {
        val network = selectedNetwork.value ?: return
        val address = selectedAccount.value?.addresses?.firstOrNull { it.network.network == network.network } ?: return
        eventChannel.value = AccountSelectorEvent.CopyAddressToClipboard(address.value)
    }

    /**
     * Goes on to the amount only with a currency, a network and an account chosen.
     */
    fun onConfirmClicked() {
        val account = selectedAccount.value ?: return
        val network = selectedNetwork.value ?: return
        val currency = selectedCurrency.value ?: return
        eventChannel.value = AccountSelectorEvent.NavigateToQuantitySelector(account, network, currency)
    }

    /**
     * Filters the loaded currencies by symbol or name, ignoring case, always starting from the
     * full list; an empty query shows them all again.
     */
    fun searchQuery(query: String) {
        searchQuery = query
        val base = currencies ?: return
        currencyList.value = if (query.isEmpty()) {
            base.toList()
        } else {
            base.filter { it.symbol.contains(query, ignoreCase = true) || it.name.contains(query, ignoreCase = true) }
        }
    }

    /** The screen reports the keyboard's visibility here. */
    fun isRefreshing(visible: Boolean) {
        isRefreshing.value = visible
    }
}
