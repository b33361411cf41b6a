/*
 * Builds a LocationBuffer entirely from scope dependencies. The phone info provider is requested
 * by its concrete DefaultPhoneInfoProvider type, so a definition bound to that exact type must
 * exist in the scope.
 */
package app.di2

import app.location.DefaultPhoneInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WalletStorageDefinition: Function2<Scope, ParametersHolder, app.location.LocationBuffer> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.location.LocationBuffer(
        context = scope.get(),
        sharedPreferencesManager = scope.get(),
        stepCounterListener = scope.get(),
        statisticsManager = scope.get(),
        savedLocationRepository = scope.get(),
        phoneInfoProvider = scope.get<DefaultPhoneInfoProvider>()
    )
}
