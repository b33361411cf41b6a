package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import wallet.menu.MenuWalletViewModel

/**
 * Koin viewModel definition for [MenuWalletViewModel].
 */
object LocationViewModelDefinition2 : Function2<Scope, ParametersHolder, MenuWalletViewModel> {
    /**
     * Every argument is resolved from the scope by its declared type. Definition parameters are
     * not read here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = MenuWalletViewModel(
        walletRetriever = scope.get(),
        walletsRepository = scope.get(),
        balanceRepository = scope.get(),
        transactionStore = scope.get(),
        locationUpdateControl = scope.get()
    )
}
