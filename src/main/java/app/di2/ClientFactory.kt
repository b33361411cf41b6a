/*
 * Builds a LocationPermissionsManager from the scope's Context and LocationErrorNotifier. The
 * lambda is declared to return Any, so callers of this value see no concrete type.
 */
package app.di2

import android.content.Context
import app.location.LocationErrorNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val findModules: (Scope, ParametersHolder) -> Any = { scope: Scope, parametersHolder: ParametersHolder ->
    app.location.permissions.LocationPermissionsManager(
        context = scope.get<Context>(),
        state = scope.get<LocationErrorNotifier>(),
    )
}
