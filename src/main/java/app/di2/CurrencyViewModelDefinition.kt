/*
 * Builds a SelectCurrencyNetworkAccountViewModel. The purpose selection and initial currency are
 * the first and second caller parameters, read by position. The config, wallet, network and
 * currency repositories and the wallet use case come from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CurrencyViewModelDefinition: Function2<Scope, ParametersHolder, currencyselect.SelectCurrencyNetworkAccountViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    currencyselect.SelectCurrencyNetworkAccountViewModel(
        purposeSelection = parametersHolder.component1(),
        initialCurrency = parametersHolder.component2(),
        configRepository = scope.get(),
        walletRepository = scope.get(),
        networkRepository = scope.get(),
        currencyRepository = scope.get(),
        retrieveWallaceWalletUseCase = scope.get(),
    )
}
