/*
 * Backs a currency's detail screen. On creation it posts a balances state with both lists loading,
 * logs the default tab, posts the logo URL and, if the currency has a payment card, posts a
 * SymbolChanged event. Two coroutines then each retrieve the wallet, build request parameters and
 * fetch network or account balances on the IO dispatcher. Each merges its result into the latest
 * balancesState with copy, so the results can arrive in either order. Tab switches and payment
 * card clicks log analytics events, and a card click also posts PaymentCardRequested.
 */
package app.currency.selector

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.logging.Analytics
import app.logging.CurrencyFormatter
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.util.ViewBindings
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.data.model.CurrencyAccountBalance
import com.zalnera.wallace.data.model.CurrencyNetworkBalance
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.presentation.PortfolioViewSelected
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalCurrencyDetailViewModel(
    private val globalCurrencySymbol : String,
    private val context : Context,
    private val globalCurrency: WGlobalCurrency,
    currencyRepository: CurrencyRepository,
    private val accountRepository: AccountRepository,
    private val networkRepository: NetworkRepository,
    private val walletRetriever: WallaceWalletRetriever) : BaseViewModel() {

    /**
     * Snapshot of both balance tabs. A null list means not loaded yet, and each loading flag is
     * cleared once its request returns WSuccess or WError.
     */
    data class CoinBalancesState(
        val tabSelected: PortfolioViewSelected,
        val networkBalances: List<CurrencyNetworkBalance>?,
        val accountBalances: List<CurrencyAccountBalance>?,
        val networkBalancesLoading: Boolean,
        val accountBalancesLoading: Boolean
    )

    companion object {
        /**
         * NETWORK is the tab put into the initial state and logged at creation.
         */
        val defaultPortfolioView = PortfolioViewSelected.NETWORK
    }

    val networkBalanceText = MutableLiveData<String>()
    val networkFiatBalanceText = MutableLiveData<String>()
    val logoUrl = MutableLiveData<String>()
    /**
     * Nullable because copy on a null current value produces null.
     */
    val balancesState = MutableLiveData<CoinBalancesState?>()

    /**
     * Carries the SymbolChanged and PaymentCardRequested events of the payment card flow.
     */
    val addCardEvents = MutableLiveData<CurrencyDetailEvent>()

    init {
        // emit initial state
        balancesState.postValue(CoinBalancesState(
            defaultPortfolioView,
            null,
            null,
            true,
            true,
        ))

        trackPortfolioView(defaultPortfolioView)
        logoUrl.postValue(CurrencyFormatter.currencyLogoUrl(globalCurrency.logoEndingUrl))

        // With an empty payment card, no SymbolChanged event is posted.
        if (globalCurrency.paymentCard.isNotEmpty())
            addCardEvents.postValue(CurrencyDetailEvent.SymbolChanged(globalCurrency.symbol))

        launch {
            val wallet = walletRetriever.retrieveWallet()
            // If the parameters come back null, the coroutine ends and the network side stays
            // loading.
            val parameters = ViewBindings.buildBalancesRequest(globalCurrency.idWallace.toString(),
                wallet, context) ?: return@launch

            val response = withContext(Dispatchers.IO) {
                networkRepository.getAsyncNetworkBalances(parameters)
            }

            if (response is WSuccess) {
                // Uses the constructor's symbol, not globalCurrency.symbol; for example, a balance
                // of 1.5 and symbol BTC give "1.5 BTC".
                networkBalanceText.postValue("${response.data.aggregatedBalance} $globalCurrencySymbol")
                networkFiatBalanceText.postValue(response.data.aggregatedFiatBalance)

                // The result is merged into the latest state with copy, so the account fields
                // survive whichever request finishes first; with no current state, copy yields
                // null. The state is set at once (this runs on the main thread), so the other
                // request's merge reads it.
                val current = balancesState.value
                balancesState.value = (current?.copy(
                    networkBalances = response.data.currenciesBalance.toMutableList(),
                    networkBalancesLoading = false
                ))
            } else if (response is WError) {
                val current = balancesState.value
                // An error stores an empty list rather than null, so the tab leaves the loading
                // state with nothing to show.
                balancesState.value = (current?.copy(
                    networkBalances = emptyList(),
                    networkBalancesLoading = false
                ))
            }
        }

        launch {
            val wallet = walletRetriever.retrieveWallet()
            val parameters = ViewBindings.buildBalancesRequest(globalCurrency.idWallace.toString(),
                wallet, context)
            HashMap<String, Any>()
            // A null parameter set ends this coroutine, leaving the account side loading.
            parameters ?: return@launch

            val response = withContext(Dispatchers.IO) {
                accountRepository.getAsyncAccountBalances(parameters)
            }

            if (response is WSuccess) {
                val current = balancesState.value
                // Merges the same way as the network result, so the network fields set by the
                // other coroutine are kept.
                balancesState.value = (current?.copy(
                    accountBalances = response.data.accountsBalance.toMutableList(),
                    accountBalancesLoading = false
                ))
            } else if (response is WError) {
                val current = balancesState.value
                balancesState.value = (current?.copy(
                    accountBalances = emptyList(),
                    accountBalancesLoading = false
                ))
            }
        }
    }

    /**
     * Read-only access to the currency the view model was built with.
     */
    val currency: WGlobalCurrency get() = globalCurrency

    // The detail's tab switch logs the tab it shows.
    fun setButtonStateForScroll(portfolioViewSelected: PortfolioViewSelected) = trackPortfolioView(portfolioViewSelected)

    /**
     * Only NETWORK and ACCOUNT log an event; any other value returns without logging.
     */
    fun trackPortfolioView(portfolioViewSelected: PortfolioViewSelected) {
        when (portfolioViewSelected) {
            PortfolioViewSelected.NETWORK ->
                Analytics.events.logEvent("WALLET_DETAIL_PORTFOLIO_NETWORK", null)
            PortfolioViewSelected.ACCOUNT ->
                Analytics.events.logEvent("WALLET_DETAIL_PORTFOLIO_ACCOUNTS", null)
            else -> return // do nothing if not supported mode.
        }
    }

    /**
     * Does nothing when the currency has no payment card. Otherwise it logs the click by currency
     * name and posts PaymentCardRequested with the whole currency.
     */
    fun onPaymentCardClicked() {
        if (globalCurrency.paymentCard.isNotEmpty()) {
            Analytics.events.logPaymentCardClicked(globalCurrency.name)
            addCardEvents.postValue(CurrencyDetailEvent.PaymentCardRequested(globalCurrency))
        }
    }
}
