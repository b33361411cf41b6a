/*
 * Backs the screen where a user picks a currency, network and account for a receive, send or swap
 * flow. Construction loads the currency list and, when a currency is preset, that currency's
 * networks. Once a network is selected, generateAccountsFilterList narrows the wallet's accounts
 * to it, and updateContinueEnabled derives the continue button state from the current selections.
 * Results reach the view through DistinctLiveData, some set directly and some posted from
 * coroutines.
 */
package currencyselect

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.ConfigRepository
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import app.wallet.domain.RetrieveWallaceWalletUseCase
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import kotlinx.coroutines.launch

class SelectCurrencyNetworkAccountViewModel(
    internal val purposeSelection: Purpose,
    internal val initialCurrency: WGlobalCurrency?,
    configRepository: ConfigRepository,
    walletRepository: WalletRepository,
    internal val networkRepository: NetworkRepository,
    private val currencyRepository: CurrencyRepository,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
) : BaseViewModel() {
    val currenciesLive = DistinctLiveData<List<WGlobalCurrency>>()
    /**
     * Array copy of the loaded currencies, null until the first load completes.
     */
    internal var currencies: Array<WGlobalCurrency>? = null
    val networksLive = DistinctLiveData<List<WNetwork>>()
    val accountsLive = DistinctLiveData<List<WAccount>>()
    val selectedCurrencyLive = DistinctLiveData<WGlobalCurrency?>(null)
    val selectedCurrency = selectedCurrencyLive
    val selectedNetworkLive = DistinctLiveData<WNetwork?>(null)
    val selectedNetwork = selectedNetworkLive
    val selectedAccountLive = DistinctLiveData<WAccount?>(null)
    val selectedAccount = selectedAccountLive
    private val unusedLive = DistinctLiveData<Any>()
    val continueEnabledLive = DistinctLiveData<Boolean>(false)
    val continueEnabled = continueEnabledLive
    // true when a currency is preset or the purpose is SEND
    val showCurrencyList = DistinctLiveData<Boolean>(false)
    val isLoadingState = DistinctLiveData<Boolean>(false)
    val isLoadingLive = isLoadingState
    val purpose = DistinctLiveData<Purpose>(purposeSelection)
    val events = DistinctLiveData<SelectEvent>()
    var searchText: String = ""

    init {
        selectedCurrencyLive.value = initialCurrency

        // The currency list stays hidden only when nothing is preset and the flow is not SEND; for
        // example, RECEIVE with no currency takes this branch.
        if (selectedCurrencyLive.value == null && purposeSelection != Purpose.SEND) {
            showCurrencyList.value = false
            launch {
                currencies = currencyRepository.getGlobalCurrencyEntities().map { WGlobalCurrency(it) }.toTypedArray()
                currenciesLive.value = currencies?.toList()
                isLoadingState.value = false
                // With no coin to pick, the networks load at once (for a swap, the EVM ones).
                EvmAddressNetworkFilter(this@SelectCurrencyNetworkAccountViewModel)
            }
        } else {
            showCurrencyList.value = true
            // The currency load and the network load below run in separate coroutines, so neither
            // waits for the other.
            launch {
                currenciesLive.value = currencyRepository.getGlobalCurrencyEntities().map { WGlobalCurrency(it) }
                currencies = currenciesLive.value?.toTypedArray()
            }

            if (selectedCurrencyLive.value != null) {
                loadNetworksForSelectedCurrency()
            }
        }
    }

    fun loadNetworksForSelectedCurrency() {
        // Does nothing without a selected currency. Keeps only the networks that currency lists:
        // if it lists A and B and the repository returns A, B and C, then A and B are posted.
        selectedCurrencyLive.value?.let {
            launch {
                val networks = networkRepository.retrieveAllWNetworks()
                networksLive.postValue(networks.filter { network -> it.networksList.contains(network.network) })
            }
        }
    }

    fun generateAccountsFilterList() {
        launch {
            // The selected network is read when the coroutine runs, not when it is launched; with
            // none selected, no accounts are posted.
            if (selectedNetworkLive.value == null) return@launch
            // A null wallet posts nothing; otherwise an account is kept when any of its networks
            // matches the selected network.
            retrieveWallaceWalletUseCase.retrieveWallet()?.let { wallet ->
                accountsLive.postValue(wallet.listAccount.filter { account ->
                    account.networks.any { accountNetwork ->
                        accountNetwork.network == selectedNetworkLive.value?.network
                    }
                })
            }
        }
    }

    fun updateContinueEnabled() {
        // An unset purpose yields false; each purpose requires both an account and a network to be
        // selected.
        val enabled = purpose.value?.let {
            when(it) {
                Purpose.SEND -> selectedAccountLive.value != null && selectedNetworkLive.value != null && selectedAccountLive.value != null
                Purpose.SWAP -> selectedAccountLive.value != null && selectedNetworkLive.value != null
                Purpose.RECEIVE -> selectedAccountLive.value != null && selectedNetworkLive.value != null
            }
        } ?: false

        // postValue lets this run off the main thread, and observers receive the value later.
        continueEnabledLive.postValue(enabled)
    }
}
