package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters must come in the order currency, network, account. The remaining nine arguments are
 * resolved from the scope by type.
 */
internal val CurrencyDetailViewModelDefinition: Function2<Scope, ParametersHolder, app.dispatch.SendViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.dispatch.SendViewModel(
        currency = parametersHolder.component1(),
        network = parametersHolder.component2(),
        account = parametersHolder.component3(),
        isNetwork = scope.get(),
        currencyRepository = scope.get(),
        accountRepository = scope.get(),
        dAppsRepository = scope.get(),
        privateKeyUpdater = scope.get(),
        retrieveBalanceUseCase = scope.get(),
        estimatedFeeContract = scope.get(),
        sendUseCase = scope.get(),
    )
}
