/*
 * Creates a MenuWalletViewModel from five dependencies that are resolved from the Koin scope by
 * constructor parameter type. It reads no definition parameters, so each of those types must be
 * registered.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.menu.MenuWalletViewModel

/**
 * Koin viewModel definition for [MenuWalletViewModel].
 */
object MenuWalletViewModelDefinition : Function2<Scope, ParametersHolder, MenuWalletViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MenuWalletViewModel(
        retrieveWallaceWalletUseCase = scope.get(),
        walletRepository = scope.get(),
        balanceRepository = scope.get(),
        transactionRepository = scope.get(),
        locationUpdateControl = scope.get()
    )
}
