/*
 * Builds the SendViewModel. Currency, network and account are taken from the caller's first three
 * parameters, in that order. The eight repositories and use cases for wallet lookup, balance, fee
 * estimate and sending come from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CurrencyDetailViewModelDefinition: Function2<Scope, ParametersHolder, app.dispatch.SendViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.dispatch.SendViewModel(
        wGlobalCurrency = parametersHolder.component1(),
        wNetwork = parametersHolder.component2(),
        wAccount = parametersHolder.component3(),
        networkRepository = scope.get(),
        currencyRepository = scope.get(),
        accountRepository = scope.get(),
        transactionRepository = scope.get(),
        retrieveWallaceWalletUseCase = scope.get(),
        retrieveBalanceUseCase = scope.get(),
        estimatedFeeUseCase = scope.get(),
        sendUseCase = scope.get(),
    )
}
