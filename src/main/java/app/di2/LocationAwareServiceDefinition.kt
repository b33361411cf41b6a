/*
 * Builds the ClaimRewardsUseCase with all nine of its dependencies resolved from the scope. These
 * include location update control, the smart contract operator and the rewards, balance,
 * transaction, account and wallet repositories. Caller parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LocationAwareServiceDefinition: Function2<Scope, ParametersHolder, app.wallet.domain.ClaimRewardsUseCase> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.wallet.domain.ClaimRewardsUseCase(
        rewardsRepository = scope.get(),
        walletRepository = scope.get(),
        transactionRepository = scope.get(),
        locationUpdateControl = scope.get(),
        retrieveWallaceWalletUseCase = scope.get(),
        networkRepository = scope.get(),
        smartContractOperator = scope.get(),
        balanceRepository = scope.get(),
        accountRepository = scope.get(),
    )
}
