/*
 * Assembles an EstimateFeeSwapUseCase from the wallet, account and network repositories and the
 * smart contract operator, all looked up in the Koin scope.
 */
package app.di2

import app.repository.AccountRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import app.wallet.domain.EstimateFeeSwapUseCase
import com.zalnera.wallace.dlt.SmartContractOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SmartContractServiceDefinition2 : Function2<Scope, ParametersHolder, EstimateFeeSwapUseCase> {

    override fun invoke(scope: Scope, parms: ParametersHolder): EstimateFeeSwapUseCase {
        val walletRepository: WalletRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val networkRepository: NetworkRepository = scope.get()
        val smartContractOperator: SmartContractOperator = scope.get()
        // The repositories are passed in the order wallet, account, network, with the operator
        // last. The transfer fee definition uses the same four types in a different order.
        return EstimateFeeSwapUseCase(
            walletRepository,
            accountRepository,
            networkRepository,
            smartContractOperator
        )
    }
}
