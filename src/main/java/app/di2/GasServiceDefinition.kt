/*
 * Assembles a SendUseCase from five scope dependencies: the smart contract operator and the
 * account, wallet, balance and network repositories. No call parameters are read.
 */
package app.di2

import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import app.wallet.domain.SendUseCase
import com.zalnera.wallace.dlt.SmartContractOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GasServiceDefinition : Function2<Scope, ParametersHolder, SendUseCase> {

    override fun invoke(scope: Scope, parms: ParametersHolder): SendUseCase {
        val smartContractOperator: SmartContractOperator = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()
        val balanceRepository: BalanceRepository = scope.get()
        val networkRepository: NetworkRepository = scope.get()

        // Arguments follow the constructor's order, which here matches the order they were
        // fetched. Any change to SendUseCase's parameter order has to be mirrored in this list.
        return SendUseCase(
            smartContractOperator,
            accountRepository,
            walletRepository,
            balanceRepository,
            networkRepository
        )
    }
}
