/*
 * Creates a ManageWalletViewModel from wallet, account and balance repositories resolved from the
 * Koin scope, without reading any definition parameters.
 */
package app.di2

import app.wallet.manage.ManageWalletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [ManageWalletViewModel].
 */
object NotificationViewModelDefinition : Function2<Scope, ParametersHolder, ManageWalletViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ManageWalletViewModel(
        walletRepository = scope.get(),
        accountRepository = scope.get(),
        balanceRepository = scope.get()
    )
}
