/*
 * Builds an AccountViewModel from four dependencies resolved in the Koin scope; it reads no caller
 * parameters, so any that are passed are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AccountViewModelDefinition: Function2<Scope, ParametersHolder, app.callbacks.AccountViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.callbacks.AccountViewModel(
        walletRepository = scope.get(),
        accountRepository = scope.get(),
        balanceRepository = scope.get(),
        walletRetriever = scope.get(),
    )
}
