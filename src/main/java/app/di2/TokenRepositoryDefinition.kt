/*
 * Constructs the CurrencyRepository from the wallet and config services, the RewardsOfferDao and
 * the app preferences resolved from the Koin scope.
 */
package app.di2

import api.ConfigService
import api.WalletService
import app.repository.CurrencyRepository
import app.storage.dao.RewardsOfferDao
import preferences.WallacePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenRepositoryDefinition : Function2<Scope, ParametersHolder, CurrencyRepository> {

    override fun invoke(scope: Scope, parms: ParametersHolder): CurrencyRepository {
        val walletService: WalletService = scope.get()
        val configService: ConfigService = scope.get()
        val rewardsProductDao: RewardsOfferDao = scope.get()
        val wallacePreferences: WallacePreferences = scope.get()

        // Argument order follows fetch order: wallet service, config service, DAO, then
        // preferences.
        return CurrencyRepository(walletService, configService, rewardsProductDao, wallacePreferences)
    }
}
