/*
 * Builds a LocationErrorNotifier when it is requested, taking both of its constructor arguments
 * from the Koin scope.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.location.LocationErrorNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [LocationErrorNotifier] from resolved dependencies.
 */
object ContextDependentServiceFactory : Lambda<LocationErrorNotifier>(2), (Scope, ParametersHolder) -> LocationErrorNotifier {
  /**
   * Each get() infers its type from the constructor parameter, so both types need definitions in
   * reachable modules.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocationErrorNotifier = LocationErrorNotifier(scope.get(), scope.get())
}
