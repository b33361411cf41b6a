/*
 * Assembles a WallaceWalletRetriever from the wallet, account and network repositories resolved in
 * the Koin scope; call parameters are not read.
 */
package app.di2

import app.repository.AccountRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import app.wallet.domain.WallaceWalletRetriever
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BalanceServiceDefinition : Function2<Scope, ParametersHolder, WallaceWalletRetriever> {

    override fun invoke(scope: Scope, parms: ParametersHolder): WallaceWalletRetriever {
        val smartWalletRetriever: WalletRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val networkRepository: NetworkRepository = scope.get()
        // Argument order matters: the WalletRepository held in smartWalletRetriever goes first,
        // then the account repository, then the network repository.
        return WallaceWalletRetriever(
            smartWalletRetriever,
            accountRepository,
            networkRepository
        )
    }
}
