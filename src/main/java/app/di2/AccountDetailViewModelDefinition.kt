/*
 * Builds a ManageAccountDetailViewModel. The wallet name, account and address are read from the
 * caller's parameters by position, so they must be passed in that order; the repositories and use
 * case come from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AccountDetailViewModelDefinition: Function2<Scope, ParametersHolder, app.callbacks.ManageAccountDetailViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.callbacks.ManageAccountDetailViewModel(
        walletName = parametersHolder.component1(),
        account = parametersHolder.component2(),
        address = parametersHolder.component3(),
        accountRepository = scope.get(),
        walletRepository = scope.get(),
        retrievePrivateKeyUseCase = scope.get(),
    )
}
