package app.di2

import app.location.LocationStatisticsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition for [LocationStatisticsProvider].
 * Provides a newly created [LocationStatisticsProvider] instance.
 */
object EmptyFactoryDefinition: Function2<Scope, ParametersHolder, LocationStatisticsProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocationStatisticsProvider {
        // Takes nothing from the scope or from the parameters. Each invoke call returns a separate
        // new instance.
        return LocationStatisticsProvider()
    }
}
