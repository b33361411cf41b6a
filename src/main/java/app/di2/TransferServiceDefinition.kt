/*
 * Assembles an EstimatedFeeContract from the network, account and wallet repositories and the
 * smart contract operator found in the Koin scope. Call parameters are not read.
 */
package app.di2

import app.repository.AccountRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import app.wallet.domain.EstimatedFeeContract
import com.zalnera.wallace.dlt.SmartContractOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransferServiceDefinition : Function2<Scope, ParametersHolder, EstimatedFeeContract> {

    override fun invoke(scope: Scope, parms: ParametersHolder): EstimatedFeeContract {
        val networkRepository: NetworkRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()
        val smartContractOperator: SmartContractOperator = scope.get()
        // Here the network repository comes first, then the account repository, then the wallet
        // repository, with the operator last.
        return EstimatedFeeContract(
            networkRepository,
            accountRepository,
            walletRepository,
            smartContractOperator
        )
    }
}
