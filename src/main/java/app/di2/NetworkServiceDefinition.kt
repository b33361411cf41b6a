/*
 * Builds a LoadConfigDataUseCase from two remote services, the network and currency repositories,
 * preferences and the config repository, all resolved from the Koin scope.
 */
package app.di2

import api.ConfigService
import api.WalletService
import app.repository.ConfigRepository
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.wallet.domain.LoadConfigDataUseCase
import preferences.WallacePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkServiceDefinition : Function2<Scope, ParametersHolder, LoadConfigDataUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): LoadConfigDataUseCase {
        val walletService: WalletService = scope.get()
        val networkRepository: NetworkRepository = scope.get()
        val tokenRepository: CurrencyRepository = scope.get()
        val configService: ConfigService = scope.get()
        val accountPreferences: WallacePreferences = scope.get()
        val localConfigRepository: ConfigRepository = scope.get()

        // Constructor order differs from fetch order. The services come first (walletService, then
        // configService), then the network and currency repositories, then preferences, with the
        // config repository last.
        return LoadConfigDataUseCase(
            walletService,
            configService,
            networkRepository,
            tokenRepository,
            accountPreferences,
            localConfigRepository
        )
    }
}
