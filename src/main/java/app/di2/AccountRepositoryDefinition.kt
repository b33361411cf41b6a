/*
 * Builds an AccountRepository for Koin. The object is a function of the scope and the call
 * parameters, so it can serve as a definition. It pulls its four dependencies, a DAO, two services
 * and preferences, from the scope and not from the call.
 */
package app.di2

import api.CosmosService
import api.WalletService
import app.repository.AccountRepository
import app.storage.dao.RewardsActivityDao
import preferences.CryptoPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, AccountRepository> {

    override fun invoke(scope: Scope, parms: ParametersHolder): AccountRepository {
        val rewardsDao: RewardsActivityDao = scope.get()
        val walletService: WalletService = scope.get()
        val cosmosService: CosmosService = scope.get()
        val accountPreferences: CryptoPreferences = scope.get()
        return AccountRepository(
            rewardsDao,
            walletService,
            cosmosService,
            accountPreferences
        )
    }
}
