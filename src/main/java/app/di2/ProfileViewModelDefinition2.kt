/*
 * Creates a GlobalCurrencySelectorViewModel from the currency, balance and wallet repositories and
 * the wallet retrieval use case, all resolved from the Koin scope. It reads no definition
 * parameters.
 */
package app.di2

import app.currency.selector.GlobalCurrencySelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [GlobalCurrencySelectorViewModel].
 */
object GlobalCurrencySelectorViewModelDefinition : Function2<Scope, ParametersHolder, GlobalCurrencySelectorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GlobalCurrencySelectorViewModel {
        return GlobalCurrencySelectorViewModel(
            currencyRepository = scope.get(),
            balanceRepository = scope.get(),
            retrieveWallaceWalletUseCase = scope.get(),
            walletRepository = scope.get()
        )
    }
}
