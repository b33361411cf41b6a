/*
 * Builds a RenameWalletViewModel from the account, wallet and balance repositories and the wallet
 * use case, all resolved from the scope; caller parameters are not read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SettingsViewModelDefinition: Function2<Scope, ParametersHolder, app.wallet.manage.RenameWalletViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.wallet.manage.RenameWalletViewModel(
        accountRepository = scope.get(),
        walletRepository = scope.get(),
        balanceRepository = scope.get(),
        retrieveWallaceWalletUseCase = scope.get(),
    )
}
