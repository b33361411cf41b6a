/*
 * Creates a LocationUploadQueue whose eight dependencies, including the context, executor, rewards
 * API and connectivity monitor, are all resolved from the Koin scope by the constructor's
 * parameter types.
 */
package app.di2

import app.location.LocationUploadQueue
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition for [LocationUploadQueue].
 */
object PriceFetcherFactoryDefinition : Function2<Scope, ParametersHolder, LocationUploadQueue> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocationUploadQueue {
        // If any one of these eight lookups cannot be resolved, creating the queue fails as a
        // whole.
        return LocationUploadQueue(
            context = scope.get(),
            appExecutor = scope.get(),
            rewardsApi = scope.get(),
            locationStatisticsProvider = scope.get(),
            savedLocationRepository = scope.get(),
            configRepository = scope.get(),
            locationErrorNotifier = scope.get(),
            connectivityMonitor = scope.get()
        )
    }
}
