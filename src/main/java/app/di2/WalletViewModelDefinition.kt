/*
 * Creates a DisplayMnemonicViewModel from a WalletId definition parameter and a repository
 * resolved from the Koin scope.
 */
package app.di2

import app.wallet.manage.DisplayMnemonicViewModel
import com.zalnera.wallace.data.model.WalletId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [DisplayMnemonicViewModel].
 * The first definition parameter is the [WalletId].
 */
object WalletViewModelDefinition : Function2<Scope, ParametersHolder, DisplayMnemonicViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DisplayMnemonicViewModel {
        val (wallet: WalletId) = params
        // The WalletId is unwrapped here, so callers must pass a WalletId in parametersOf, not its
        // raw value.
        return DisplayMnemonicViewModel(
            walletId = wallet.value,
            repository = scope.get()
        )
    }
}
