/*
 * Builds the ConfigRepository from two preference stores, the config service and the
 * NetworkRepository, all resolved from the scope.
 */
package app.di2

import api.ConfigService
import app.repository.ConfigRepository
import app.repository.NetworkRepository
import preferences.CryptoPreferences
import preferences.WallacePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionServiceDefinition : Function2<Scope, ParametersHolder, ConfigRepository> {

    override fun invoke(scope: Scope, parms: ParametersHolder): ConfigRepository {
        val preferences: WallacePreferences = scope.get()
        val accountPreferences: CryptoPreferences = scope.get()
        val walletService: ConfigService = scope.get()
        val networkRepository: NetworkRepository = scope.get()

        // Two distinct preference types are passed: WallacePreferences first and CryptoPreferences
        // second. They are followed by the ConfigService held in walletService and then the
        // network repository.
        return ConfigRepository(
           preferences,
           accountPreferences,
           walletService,
           networkRepository
        )
    }
}
