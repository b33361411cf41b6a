/*
 * Builds a RetrieveBalanceUseCase from the balance repository and the smart contract operator
 * resolved from the scope. It takes no call parameters.
 */
package app.di2

import app.repository.BalanceRepository
import app.wallet.domain.RetrieveBalanceUseCase
import com.zalnera.wallace.dlt.SmartContractOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WalletServiceDefinition : Function2<Scope, ParametersHolder, RetrieveBalanceUseCase> {

    override fun invoke(scope: Scope, parms: ParametersHolder): RetrieveBalanceUseCase {
        val balanceRepository: BalanceRepository = scope.get()
        val smartContractOperator: SmartContractOperator = scope.get()

        // The repository is the first argument and the operator the second.
        return RetrieveBalanceUseCase(
            balanceRepository,
            smartContractOperator
        )
    }
}
