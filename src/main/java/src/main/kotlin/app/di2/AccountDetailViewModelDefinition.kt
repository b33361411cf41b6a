package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Expects three parameters in the order address, account, wallet. Since the types are inferred, a
 * wrong order shows up only at runtime.
 */
internal val AccountDetailViewModelDefinition: Function2<Scope, ParametersHolder, app.callbacks.ManageAccountDetailViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.callbacks.ManageAccountDetailViewModel(
        address = parametersHolder.component1(),
        account = parametersHolder.component2(),
        wallet = parametersHolder.component3(),
        walletDatabase = scope.get(),
        isNetwork = scope.get(),
        privateKeyRetriever = scope.get(),
    )
}
