/*
 * Builds a CreateWalletViewModel with the wallet name as the first caller parameter, the mnemonic
 * configuration type as the second, and the repository from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MnemonicViewModelDefinition: Function2<Scope, ParametersHolder, app.wallet.load.CreateWalletViewModel> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.wallet.load.CreateWalletViewModel(
        walletName = parametersHolder.component1(),
        repository = scope.get(),
        mnemonicConfigurationType = parametersHolder.component2(),
    )
}
