package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first two parameters are purpose and currency, in that order. The other five arguments come
 * from the scope.
 */
internal val CurrencyViewModelDefinition: Function2<Scope, ParametersHolder, currencyselect.SelectCurrencyNetworkAccountViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    currencyselect.SelectCurrencyNetworkAccountViewModel(
        purpose = parametersHolder.component1(),
        currency = parametersHolder.component2(),
        isTransactionSettings = scope.get(),
        walletDatabase = scope.get(),
        isNetwork = scope.get(),
        dAppsRepository = scope.get(),
        privateKeyRetriever = scope.get(),
    )
}
