/*
 * Builds a BuyAccountSelectorViewModel for one chosen currency. It combines that call parameter
 * with the wallet retriever and the currency and network repositories from the scope.
 */
package app.di2

import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.wallet.buy.BuyAccountSelectorViewModel
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.data.model.WGlobalCurrency
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CurrencyViewModelDefinition2 : Function2<Scope, ParametersHolder, BuyAccountSelectorViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): BuyAccountSelectorViewModel {
        val currency: WGlobalCurrency = parms.elementAt(0, WGlobalCurrency::class)
        val walletRetriever: WallaceWalletRetriever = scope.get()
        val currencyRepository: CurrencyRepository = scope.get()
        val networkRepository: NetworkRepository = scope.get()

        // Fetch order does not matter here, but constructor order does: the retriever goes first
        // and the currency parameter second, even though the currency was read first.
        return BuyAccountSelectorViewModel(
           walletRetriever,
            currency,
            currencyRepository,
            networkRepository
        )
    }
}
