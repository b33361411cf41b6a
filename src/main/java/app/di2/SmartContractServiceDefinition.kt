/*
 * Builds the SwapUseCase from eight scope dependencies: the smart contract operator, the balance
 * use case and the currency, network, wallet, account, transaction and balance repositories. No
 * caller parameters are used.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SmartContractServiceDefinition: Function2<Scope, ParametersHolder, app.wallet.domain.SwapUseCase> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.wallet.domain.SwapUseCase(
        smartContractOperator = scope.get(),
        currencyRepository = scope.get(),
        retrieveBalanceUseCase = scope.get(),
        networkRepository = scope.get(),
        walletRepository = scope.get(),
        accountRepository = scope.get(),
        transactionRepository = scope.get(),
        balanceRepository = scope.get(),
    )
}
