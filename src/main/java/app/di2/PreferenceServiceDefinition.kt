/*
 * Constructs the NetworkRepository from the wallet API service, the RewardsBadgeDao and the app
 * preferences found in the Koin scope.
 */
package app.di2

import api.WalletService
import app.repository.NetworkRepository
import app.storage.dao.RewardsBadgeDao
import preferences.WallacePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferenceServiceDefinition : Function2<Scope, ParametersHolder, NetworkRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): NetworkRepository {
        val dbAppService: RewardsBadgeDao = scope.get()
        val networkApiService: WalletService = scope.get()
        val accountPreferences: WallacePreferences = scope.get()

        // The service goes first and the DAO second, the reverse of the order in which they were
        // fetched.
        return NetworkRepository(networkApiService, dbAppService, accountPreferences)
    }
}
