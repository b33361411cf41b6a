/*
 * Koin definition that creates a LocationReader, whose four constructor arguments are resolved by
 * type from the scope.
 */
package app.di2

import app.location.LocationReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotifierDefinition : Function2<Scope, ParametersHolder, LocationReader> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocationReader {
        return LocationReader(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
